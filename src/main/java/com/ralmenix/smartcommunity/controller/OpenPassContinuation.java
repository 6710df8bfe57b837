/*
 * Bolts continuation that handles the door-password response for ShowOpenPassController. For an ok
 * response with code 0 it does six things: stores the password, works out the time left, adds an
 * OpenDoorPassBean for the current phone and area, saves the list and shows the dialog. Codes 1
 * and 2 show a toast instead. A non-ok response or any other code changes nothing.
 */
package com.ralmenix.smartcommunity.controller;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.model.bean.OpenDoorPassBean;
import com.ralmenix.smartcommunity.util.DateUtil;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.uums.response.OpenPassBean;

class OpenPassContinuation implements Continuation<OpenPassBean, Void> {
    final ShowOpenPassController controller;

    OpenPassContinuation(ShowOpenPassController showOpenPassController) {
        this.controller = showOpenPassController;
    }

    @Override // bolts.Continuation
    public Void then(Task<OpenPassBean> task) throws Exception {
        OpenPassBean result = task.getResult();
        if (result.ok()) {
            switch (result.getCodeInt()) {
                case 0:
                    this.controller.passText = result.getPassword();
                    String startTime = result.getStartTime();
                    String endTime = result.getEndTime();
                    // The door password itself is never written to the log
                    DebugLog.error(this.controller.TAG, "opendoor pass : ***, startTime : " + startTime + ", endTime : " + endTime);
                    this.controller.timeMillis = System.currentTimeMillis();
                    DateUtil.parseTime(startTime, 0L);
                    long endTimeMillis = DateUtil.parseTime(endTime, 0L);
                    // The controller keeps a remaining duration while the bean keeps the absolute
                    // end. For example, an end time parsed to now plus 300 000 ms stores 300 000
                    // here and the full epoch value in the bean.
                    this.controller.endTimeMillis = endTimeMillis - System.currentTimeMillis();
                    // Reads LoginSession.currentAddress, so a current address must be set when the
                    // response arrives.
                    this.controller.lastAreaId = LoginSession.currentAddress.getAreaId();
                    DebugLog.error(this.controller.TAG, "mStartTimeMillis : " + this.controller.timeMillis + ", mDeltaTimeMillis : " + this.controller.endTimeMillis + ", lastAreaId : " + this.controller.lastAreaId);
                    OpenDoorPassBean.Bean bean = new OpenDoorPassBean.Bean();
                    bean.setPhone(this.controller.phone);
                    bean.setPass(this.controller.passText);
                    bean.setLastAreaId(this.controller.lastAreaId);
                    bean.setEndTimeMillis(endTimeMillis);
                    this.controller.passBeans.add(bean);
                    // The list is saved before the dialog opens, so the new pass is stored
                    // whatever happens to the dialog.
                    this.controller.savePassBeans();
                    this.controller.showPassDialog();
                    break;
                case 1:
                    this.controller.showToast("手机号码不存在");
                    break;
                case 2:
                    this.controller.showToast("房间编号不存在");
                    break;
            }
        }
        return null;
    }
}
