/*
 * Handles the server's reply to an alias update. On success it shows a confirmation and closes the
 * screen. Otherwise it shows the server's reason and leaves the form open for another try.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.householdmanage;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.uums.response.ResponseJson;

//修改返回结果处理
class AliasUpdateContinuation implements Continuation<ResponseJson, Void> {
    final InviteInhabitantActivity activity;

    AliasUpdateContinuation(InviteInhabitantActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void then(Task<ResponseJson> task) throws Exception {
        ResponseJson res = task.getResult();
        if (res.ok()) {
            activity.showMsg("修改成功！");
            activity.finish();
        } else {
            activity.showMsg(res.getReason());
        }
        return null;
    }
}
