/*
 * Handles the reply to an alias update. When the reply is ok it shows a success message and
 * finishes the activity it reaches through the click listener; otherwise it shows the server's
 * reason.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.alternativephone;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.uums.response.ResponseJson;

class ChangeAliasResultContinuation
        implements Continuation<ResponseJson, Void> {
    final ChangeAliasClickListener holder;

    ChangeAliasResultContinuation(ChangeAliasClickListener holder) {
        this.holder = holder;
    }

    @Override
    public Void then(Task<ResponseJson> task)
            throws Exception {
        ResponseJson json = task.getResult();
        // Only ok is checked, so the reply's code is not read here.
        if (json.ok()) {
            this.holder.activity.showMsg("修改成功！");
            this.holder.activity.finish();
        } else {
            this.holder.activity.showMsg(json.getReason());
        }
        return null;
    }
}
