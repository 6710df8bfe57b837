/*
 * Keeps the SDK's application Context in a lazily made singleton; context stays null until
 * initConfig runs.
 */
package com.yd.config;

import android.content.Context;

import com.yd.config.utils.LogcatUtil;

/**
 * SDK 配置: 初始化时记下应用 Context
 */
public class ConfigLib {
    private static ConfigLib instance;
    public Context context;

    public static synchronized ConfigLib getInstance() {
        if (instance == null) {
            instance = new ConfigLib();
        }
        return instance;
    }

    public void initConfig(Context context) {
        // The application Context is stored, not the one passed in, so a passed Activity isn't
        // kept by this field.
        this.context = context.getApplicationContext();
        LogcatUtil.d("YdSDK-ConfigLib", "initConfig");
    }
}
