package com.ralmenix.vdoortr.core.auth.step;

import android.os.Bundle;

import com.ralmenix.vdoortr.util.ToastUtil;
import com.ralmenix.vdoortr.util.TrLog;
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

        sendEventResult(2, "", "");

    }

    @Override
    public void onFailure(Exception exception, String retryNum, String reason) {
        TrLog.error(TAG, "" + reason);
        ToastUtil.showShort("" + reason + "" + retryNum);
        ExternalNotifier.notifyConfigFailed(retryNum, reason);

        sendEventResult(4, retryNum, reason);
    }

    //---------------- 注册流程回调流程事件处理 --------------//
    @Override
    public void handleEvent(int event, Bundle param) {
        if (1 == event) {
            TrLog.error(TAG, "");

            ExternalNotifier.notifyEvent("", "");
            sendEventResult(5, "", "");
        } else if (2 == event) {
            TrLog.error(TAG, "");

            ExternalNotifier.notifyEvent("", "");
            sendEventResult(5, "", "");

        } else if (3 == event) {

            sendEventResult(7, "", "");
        } else if (4 == event) {

            sendEventResult(8, "", "");
        }
    }

}
