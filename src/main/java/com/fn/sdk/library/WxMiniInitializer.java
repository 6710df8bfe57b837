/*
 * Asks the API for mini-program initialization data for one ads id, but sends nothing until the
 * SDK configuration exists and reports itself initialized.
 */
package com.fn.sdk.library;

import android.content.Context;
import android.util.Log;

import com.fn.sdk.config.FnConfig;
import com.fn.sdk.httpapi.databean.wxmini.WxMiniRequestResponse;

import java.util.HashMap;
import java.util.Map;

public class WxMiniInitializer {

    public static void initApplet(Context context, String adsId, AdResultListener<WxMiniRequestResponse> listener) {
        // On this failure the listener, if there is one, gets status 102 with an empty trace id,
        // and no request is made.
        if (FnConfig.config() == null || !FnConfig.config().getIsInitializeSkd()) {
            Log.e("init error", "sdk 未正常初始化");
            if (listener != null)
                listener.onError("", 102, "sdk 未正常初始化");
            return;
        }
        final String url = ApiUrls.getApiUrl("/applet/init");
        final Map<String, String> param = new HashMap<>();
        param.put("app_id", FnConfig.config().getAppId());
        param.put("ads_id", adsId);
        ApiUtils.getRequest(url, ParamEncoder.encode(param), listener);
    }
}
