/*
 * Turns SIP authentication outcomes into TRServiceReceiver codes for the bound callback and
 * ExternalNotifier. It also keeps the session id in PrefsStore in step with login state, saving it
 * from the login cookie and clearing it on failure.
 */
package com.ralmenix.vdoortr.core.auth.step;

import android.os.Bundle;
import android.text.TextUtils;

import com.ralmenix.vdoortr.util.PrefsStore;
import com.ralmenix.vdoortr.util.ToastUtil;
import com.ralmenix.vdoortr.util.TrLog;
import com.ralmenix.vdoortr.contacts.DatabaseManager;
import com.ralmenix.vdoortr.core.TRServiceReceiver;
import com.ralmenix.vdoortr.core.auth.AuthController;
import com.ralmenix.vdoortr.core.controller.ExternalNotifier;
import com.ralmenix.vdoortr.models.SipConfiguration;

public  class SipAuthStep extends AuthStepBase {

    private static final String TAG = "";

    @Override
    public void onSuccess() {
        TrLog.error(TAG, "鉴权流程成功...");

        // Success always reports retry count "0".
        ExternalNotifier.notifyAuthSuccess("0", "");
        sendEventResult(TRServiceReceiver.CODE_AUTH_SUCCESS, "0", "");
    }


    @Override
    public void onFailure(Exception exception, String retryNum, String reason) {
        TrLog.error(TAG, "" + reason);

        ToastUtil.showShort("" + reason + ":" + retryNum);

        ExternalNotifier.notifyAuthFailed(retryNum, reason);

        sendEventResult(TRServiceReceiver.CODE_AUTH_FAILED, retryNum, reason);
    }

    //---------------- 鉴权流程回调事件处理 --------------//
    @Override
    public void handleEvent(int event, Bundle param) {
        // Logging in is only announced with CODE_EVENT_5 when the stored SIP account, password and
        // domain are all non-empty; otherwise the method returns without notifying anyone.
        if (AuthController.STATE_LOGGING_IN == event) {
            TrLog.error(TAG, "");

            SipConfiguration sipConfiguration = DatabaseManager.getInstance().getSipConfiguration();

            if (TextUtils.isEmpty(sipConfiguration.getSipAccount()) || TextUtils.isEmpty(sipConfiguration.getSipPassword())
                    || TextUtils.isEmpty(sipConfiguration.getSipDomain())) {
                TrLog.error(TAG, "");
                return;
            }
            TrLog.error("" + sipConfiguration.getSipAccount());

            ExternalNotifier.notifyEvent("0", "");
            sendEventResult(TRServiceReceiver.CODE_EVENT_5, "", "");
        } else if ( AuthController.STATE_LOGGED_IN == event ) {
            // Here param must be non-null, and a missing or empty cookie leaves the stored session
            // id unchanged.
            String cookieInfo = param.getString("cookie");
            if (! TextUtils.isEmpty(cookieInfo)) {
                // Only the part before the first ';' is kept, so "SID=ab12; Path=/" becomes
                // "SID=ab12"; with no ';' the whole cookie is stored.
                int end = cookieInfo.indexOf(";");
                if (end >= 0) {
                    cookieInfo = cookieInfo.substring(0, end);
                }
                TrLog.debug(TAG, "");

                PrefsStore.setString("key_session_id", cookieInfo);
            }

        } else if ( AuthController.STATE_FAILED == event ) {
            // A failed login clears the stored session id.
            PrefsStore.setString("key_session_id", "");
        }
    }
}
