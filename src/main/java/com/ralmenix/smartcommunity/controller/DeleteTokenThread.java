/*
 * Deletes the HMS push token on a background thread. It reads the app id from the AppGallery
 * Connect config of the controller's context, asks HmsInstanceId to delete the token for the "HCM"
 * scope, and logs the outcome to both Logcat and DebugLog under the controller's TAG. An
 * ApiException is only logged, so the controller gets no signal of success or failure.
 */
package com.ralmenix.smartcommunity.controller;

import android.util.Log;

import com.ralmenix.smartcommunity.util.DebugLog;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;

/**
 * 删除token
 */
class DeleteTokenThread extends Thread {

    private HwPushController controller;
    DeleteTokenThread(HwPushController controller) {
        this.controller = controller;

    }
    @Override
    public void run() {
        try {
            // 1.1 读取AppGallery Connect配置中的app_id
            String appId = AGConnectServicesConfig.fromContext(controller.context).getString("client/app_id");
            // 1.2 Token的scope
            String tokenScope = "HCM";
            HmsInstanceId.getInstance(controller.context).deleteToken(appId, tokenScope);
            Log.i(controller.TAG, "deleteToken success.");
            DebugLog.info(controller.TAG,"deleteToken success");
        } catch (ApiException e) {
            Log.e(controller.TAG, "deleteToken failed." + e);
            DebugLog.info(controller.TAG,"deleteToken failed." + e);
        }
    }
}
