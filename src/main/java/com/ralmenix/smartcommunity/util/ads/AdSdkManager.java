/*
 * Starts TTAdSdk at most once per process behind a static flag and hands out the SDK's ad manager
 * only after that. init builds a fixed TTAdConfig and passes it to TTAdSdk.init together with an
 * AdInitCallback. The flag is set right after that call, not when the callback reports, so
 * getAdManager works from the first init onward whatever the callback later says.
 */
package com.ralmenix.smartcommunity.util.ads;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 可以用一个单例来保存TTAdManager实例，在需要初始化sdk的时候调用
 */
public class AdSdkManager {

    /**
     * Process-wide flag shared by initSdk and getAdManager; nothing resets it.
     */
    private static boolean initialized = false;

    /**
     * 获取AdManager
     */
    public static TTAdManager getAdManager() {
        // Calling this before init fails fast with a RuntimeException instead of reaching the SDK.
        if(!initialized) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }

    /**
     * 构建广告sdk配置
     */
    private static TTAdConfig buildAdConfig(Context context) {
        // Builds the same configuration on every call: TextureView playback, notifications
        // allowed, landing pages not shown on the lock screen, debug logging on and single-process
        // mode.
        return new TTAdConfig.Builder()
                .appId("YOUR_APP_ID")
                .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .appName("示例应用")
                .titleBarTheme(1)
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(false) //是否在锁屏场景支持展示广告落地页
                .debug(true) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
                .directDownloadNetworkType(4, 3) //允许直接下载的网络状态集合
                .supportMultiProcess(false)//是否支持多进程，true支持
                .build();
    }

    /**
     * 广告sdk的初始化操作
     */
    private static void initSdk(Context context) {
        // Calls after the first are ignored, so the config and the callback are created only once.
        if(!initialized) {
            TTAdSdk.init(context, buildAdConfig(context), new AdInitCallback());
            initialized = true;
        }
    }

    /**
     * 初始化
     */
    public static void init(Context context) {
        initSdk(context);
    }

}
