/*
 * Turns configuration-stage outcomes into result codes. Success and failure each log, show a toast
 * and notify ExternalNotifier, then forward a TRServiceReceiver code through the inherited
 * sendEventResult to whichever callback was bound.
 */
package com.ralmenix.vdoortr.core.auth.step;

import android.os.Bundle;

import com.ralmenix.vdoortr.util.ToastUtil;
import com.ralmenix.vdoortr.util.TrLog;
import com.ralmenix.vdoortr.core.TRServiceReceiver;
import com.ralmenix.vdoortr.core.auth.ConfigManager;
import com.ralmenix.vdoortr.core.controller.ExternalNotifier;

/**
 * 注户流程
 */
public class AuthRetryStep extends AuthStepBase {

    private static final String TAG = "";

    @Override
    public void onSuccess() {
        TrLog.error(TAG, "");

        ToastUtil.showShort("");
        ExternalNotifier.notifyConfigSuccess("", "");

        sendEventResult(TRServiceReceiver.CODE_CONFIG_SUCCESS, "", "");

    }

    @Override
    public void onFailure(Exception exception, String retryNum, String reason) {
        TrLog.error(TAG, "" + reason);
        ToastUtil.showShort("" + reason + "" + retryNum);
        // The same retryNum and reason reach both the external notifier and the bound callback.
        ExternalNotifier.notifyConfigFailed(retryNum, reason);

        sendEventResult(TRServiceReceiver.CODE_CONFIG_FAILED, retryNum, reason);
    }

    //---------------- 注册流程回调流程事件处理 --------------//
    @Override
    public void handleEvent(int event, Bundle param) {
        // SIP_CHANGED and SIP_NEW both map to CODE_EVENT_5 and also notify ExternalNotifier.
        // SIP_REFRESH and CIF_CHANGED only send CODE_EVENT_7 and CODE_EVENT_8, and any other event
        // is ignored.
        if (ConfigManager.ACTION_SIP_CHANGED == event) {
            TrLog.error(TAG, "");

            ExternalNotifier.notifyEvent("", "");
            sendEventResult(TRServiceReceiver.CODE_EVENT_5, "", "");
        } else if (ConfigManager.ACTION_SIP_NEW == event) {
            TrLog.error(TAG, "");

            ExternalNotifier.notifyEvent("", "");
            sendEventResult(TRServiceReceiver.CODE_EVENT_5, "", "");

        } else if (ConfigManager.ACTION_SIP_REFRESH == event) {

            sendEventResult(TRServiceReceiver.CODE_EVENT_7, "", "");
        } else if (ConfigManager.ACTION_CIF_CHANGED == event) {

            sendEventResult(TRServiceReceiver.CODE_EVENT_8, "", "");
        }
    }

}
