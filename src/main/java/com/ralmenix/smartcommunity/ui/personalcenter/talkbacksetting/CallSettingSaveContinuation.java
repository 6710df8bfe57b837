/*
 * Continuation for saving call settings. It hides progress, then, when the result field is "0",
 * checks the code: "0" shows success and closes the screen, and "1" reports a missing management
 * number.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.model.bean.MultiSubAccounts;

class CallSettingSaveContinuation implements Continuation<MultiSubAccounts, Void> {
    final CallSettingActivity activity;

    CallSettingSaveContinuation(CallSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void then(Task<MultiSubAccounts> task) throws Exception {
        activity.hidProgress();

        MultiSubAccounts rj = task.getResult();

        // A result of "0" with any code other than "0" or "1" shows nothing and leaves the screen
        // open; any other result shows getReason().
        if ("0".equals(rj.getResult())) {
            String code = rj.getCode();
            if ("0".equals(code)) {
                activity.showMsg("保存成功！");
                activity.finish();
            } else if ("1".equals(code)) {
                activity.showMsg("管理号码不存在！");
            }

        } else {
            activity.showMsg(rj.getReason());
        }
        return null;
    }
}
