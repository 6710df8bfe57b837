package com.fn.sdk;

import android.app.Application;

import com.fn.sdk.config.FnConfig;

/**
 * SDK 入口
 */
public class FnAdSDK {
    /**
     * 个性化推荐: true 时渠道总是开启个性化广告
     */
    public static boolean state = false;

    /**
     * 初始化SDK: 检查配置后注册渠道, 初始化渠道SDK并拉取远程配置
     */
    public static void initFnSDK(Application application, FnConfig config) {
        config.init().loader(application);
    }
}
