/*
 * Reports the result of saving the landline do-not-disturb setting. It shows success tips only
 * when the response is ok and its code is 0, and otherwise shows the server reason. The switches
 * are left as the user set them either way.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.uums.response.ResponseJson;

class PstnSetContinuation implements Continuation<ResponseJson, Void> {
    final NoDisturbPstnActivity activity;

    PstnSetContinuation(NoDisturbPstnActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void then(Task<ResponseJson> task) throws Exception {
        ResponseJson bean = task.getResult();
        if (bean.ok() && (bean.getCodeInt() == 0)) {
            activity.showTips("设置成功");
        } else {
            activity.showMsg(bean.getReason());
        }
        return null;
    }
}
