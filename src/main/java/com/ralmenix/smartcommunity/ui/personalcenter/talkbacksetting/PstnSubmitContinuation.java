/*
 * Continuation for the PSTN setting submit. It hides progress, then, on an ok response, closes the
 * screen for code "0" or shows specific errors for "1" and "2"; on failure it shows the reason.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.uums.response.ResponseJson;

class PstnSubmitContinuation implements Continuation<ResponseJson, Void> {
    final PSTNPhoneSettingActivity activity;

    PstnSubmitContinuation(PSTNPhoneSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void then(Task<ResponseJson> task) throws Exception {
        activity.hidProgress();

        ResponseJson rj = task.getResult();
        if (rj.ok()) {
            String code = rj.getCode();
            // An ok response with a code other than "0", "1" or "2" shows nothing and keeps the
            // screen open.
            if ("0".equals(code)) {
                activity.showMsg("操作成功！");
                activity.finish();
            } else if ("1".equals(code)) {
                activity.showMsg("待设置号码已存在");
            } else if ("2".equals(code)) {
                activity.showMsg("管理帐号不存在");
            }
        } else {
            activity.showMsg(rj.getReason());
        }

        return null;
    }
}
