/*
 * Fetches the HMS push token on a background thread, using the app id from the AppGallery Connect
 * config and the "HCM" scope. A non-empty token is passed to HwPushController.onTokenReceived on
 * this same background thread, not on the UI thread.
 */
package com.ralmenix.smartcommunity.controller;

import android.text.TextUtils;
import android.util.Log;

import com.ralmenix.smartcommunity.util.DebugLog;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;

/**
 * 获取Token的线程
 */
class GetPushTokenThread extends Thread {

    private HwPushController controller;
    GetPushTokenThread(HwPushController controller) {
        this.controller = controller;
    }
    @Override
    public void run() {
        try {
            // 1.1 读取AppGallery Connect配置中的app_id
            String appId = AGConnectServicesConfig.fromContext(controller.context).getString("client/app_id");
            // 1.2 获取Token的scope
            String tokenScope = "HCM";

            String token = HmsInstanceId.getInstance(controller.context).getToken(appId, tokenScope);
            // 1.3 token不为空时交给controller处理
            Log.i(controller.TAG, "get token:" + (TextUtils.isEmpty(token) ? "empty" : "received"));

            // An empty or null token is only logged, and the controller hears nothing for that
            // attempt.
            if(!TextUtils.isEmpty(token)) {
                controller.onTokenReceived(token);
            }
            DebugLog.info(controller.TAG,"get token:" + (TextUtils.isEmpty(token) ? "empty" : "received"));
        } catch (ApiException e) {
            // The ApiException is logged and swallowed, so no callback fires on failure.
            Log.e(controller.TAG, "get token failed, " + e);
            DebugLog.info(controller.TAG,"get token failed, " + e);
        }

    }
}
