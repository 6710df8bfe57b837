/*
 * Continuation for the device-bind request: it hides progress, then turns the response code into
 * an outcome and, on success, returns the device number to the caller.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting;

import android.content.Intent;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.uums.response.ResponseJson;

class BindDeviceContinuation implements Continuation<ResponseJson, Void> {
    final AddFamilyExtensionActivity activity;

    BindDeviceContinuation(AddFamilyExtensionActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void then(Task<ResponseJson> task) throws Exception {
        activity.hidProgress();

        ResponseJson rj = task.getResult();
        if (rj.ok()) {
            String code = rj.getCode();
            // On code "0", the launching intent gets the device number under "tel" and result code
            // 72, and the screen closes so the caller receives it. Codes "1" and "2" show specific
            // errors; any other code on an ok response shows nothing.
            if ("0".equals(code)) {
                activity.showMsg("操作成功！");

                Intent intent = activity.getIntent();
                intent.putExtra("tel", activity.deviceNo);
                activity.setResult(72, intent);
                activity.finish();
            } else if ("1".equals(code)) {
                activity.showMsg("终端序列号已存在");
            } else if ("2".equals(code)) {
                activity.showMsg("家庭帐号个数不能超过9个");
            }
        } else {
            activity.showMsg(rj.getReason());
        }

        return null;
    }
}
