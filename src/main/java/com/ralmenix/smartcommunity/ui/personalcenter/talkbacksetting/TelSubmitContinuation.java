/*
 * Continuation for the telephone submit. It hides progress; on an ok response with code "0" it
 * reloads through refreshOnResume before showing success and keeps the screen open, while codes
 * "1" and "2" show errors.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.uums.response.ResponseJson;

class TelSubmitContinuation implements Continuation<ResponseJson, Void> {
    final AddTelephoneActivity activity;

    TelSubmitContinuation(AddTelephoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void then(Task<ResponseJson> task) throws Exception {
        activity.hidProgress();

        ResponseJson rj = task.getResult();
        // A non-ok response shows getReason(); an ok response with any other code shows nothing.
        if (rj.ok()) {
            String code = rj.getCode();
            if ("0".equals(code)) {
                activity.refreshOnResume();
                activity.showMsg("操作成功！");
            } else if ("1".equals(code)) {
                activity.showMsg("待设置被叫号码不存在");
            } else if ("2".equals(code)) {
                activity.showMsg("管理帐号不存在");
            }
        } else {
            activity.showMsg(rj.getReason());
        }

        return null;
    }
}
