/*
 * Keeps one shared holder that starts the ad SDK and hands out its ad manager. Callers get the
 * holder from newInstance, call init with an app id before any ad request, then call get. init
 * returns at once when the SDK already reports a successful start, so repeat calls are harmless.
 */
package com.yd.tt.config;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.yd.config.utils.LogcatUtil;

/**
 * 穿山甲 SDK 的启动和广告管理器
 */
public class TTAdManagerHolder {
    private static TTAdManagerHolder instance;

    /**
     * Creates the holder lazily; synchronized so two first callers on different threads share one
     * object.
     */
    public static synchronized TTAdManagerHolder newInstance() {
        if (instance == null) {
            instance = new TTAdManagerHolder();
        }
        return instance;
    }

    public void init(Context context, String appId) {
        if (TTAdSdk.isInitSuccess()) return;
        // The application context is passed, so the SDK is not handed an activity that may end.
        // The outcome is only logged.
        TTAdSdk.init(context.getApplicationContext(), new TTAdConfig.Builder().appId(appId).build(), new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                LogcatUtil.d("YdSDK-TT", "init success");
            }

            @Override
            public void fail(int code, String message) {
                LogcatUtil.e("YdSDK-TT", "init fail: " + code + " " + message);
            }
        });
    }

    public TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}
