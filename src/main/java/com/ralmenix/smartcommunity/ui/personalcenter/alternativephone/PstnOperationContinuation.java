/*
 * Handles the reply to a phone-setting operation by hiding progress first. Code "0" reports
 * success and tells the activity its data changed, and codes "1" and "2" each show their own error
 * text. Other codes show nothing, and a reply that is not ok shows the server's reason.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.alternativephone;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.uums.response.ResponseJson;

class PstnOperationContinuation
        implements Continuation<ResponseJson, Void> {
    final AlternativePhoneActivity activity;

    PstnOperationContinuation(AlternativePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void then(Task<ResponseJson> task)
            throws Exception {
        // Progress is hidden before the reply is inspected, so it clears on every path this method
        // reaches.
        this.activity.hidProgress();
        ResponseJson json = task.getResult();
        if (json.ok()) {
            String code = json.getCode();
            if ("0".equals(code)) {
                this.activity.showMsg("操作成功！");
                this.activity.notifyDataChanged();
            } else if ("1".equals(code)) {
                this.activity.showMsg("待设置被叫号码不存在");
            } else if ("2".equals(code)) {
                this.activity.showMsg("管理帐号不存在");
            }
        } else {
            this.activity.showMsg(json.getReason());
        }
        return null;
    }
}
