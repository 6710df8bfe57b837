/*
 * Handles the server's reply to an add-alternative-phone request by hiding progress and then
 * turning the reply into a user message. An ok reply with code "0" ends the activity with
 * RESULT_OK. Codes "1" to "4" each show their own error text and leave the activity open. Any
 * other code shows nothing, and a reply that is not ok shows the server's reason.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.alternativephone;

import android.app.Activity;
import android.content.Intent;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.uums.response.ResponseJson;

class AddPhoneResultContinuation
        implements Continuation<ResponseJson, Void> {
    final AddAlternativePhoneActivity activity;

    AddPhoneResultContinuation(AddAlternativePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void then(Task<ResponseJson> task)
            throws Exception {
        // Progress is hidden before the result is read, so it goes away even if getResult or a
        // later branch throws.
        this.activity.hidProgress();
        ResponseJson json = task.getResult();
        if (json.ok()) {
            String code = json.getCode();
            // Codes are compared as strings, so a reply with a null code falls through every
            // branch without a message.
            if ("0".equals(code)) {
                this.activity.showMsg("操作成功！");
                Intent intent = this.activity.getIntent();
                // On success the caller gets RESULT_OK and householdSerial back through this
                // activity's own intent.
                intent.putExtra("householdSerial", this.activity.householdSerial);
                this.activity.setResult(Activity.RESULT_OK, intent);
                this.activity.finish();
            } else if ("1".equals(code)) {
                this.activity.showMsg("待设置号码已存在");
            } else if ("2".equals(code)) {
                this.activity.showMsg("管理帐号不存在");
            } else if ("3".equals(code)) {
                this.activity.showMsg("备用号码上限为5");
            } else if ("4".equals(code)) {
                this.activity.showMsg("备用号码格式不对");
            }
        } else {
            // The reply is not ok, so the server's reason text is shown as it is.
            this.activity.showMsg(json.getReason());
        }
        return null;
    }
}
