/*
 * Holds the SDK's global configuration as a static singleton and drives one-time initialization.
 * Builder.build creates an FnConfig, and its constructor stores the new instance as the static one
 * that config() returns. init then checks the app ID. loader records the application context and
 * runs the channel registry, the SDK initializer and the init manager once. The static
 * initializeSkd flag is shared by all instances and gates loader, so the expected order is build,
 * then init, then loader.
 */
package com.fn.sdk.config;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.fn.sdk.library.SdkError;
import com.fn.sdk.library.AdParams;
import com.fn.sdk.library.ChannelRegistry;
import com.fn.sdk.library.SdkInitManager;
import com.fn.sdk.library.SdkInitializer;
import com.fn.sdk.library.SdkLog;

/**
 * 初始化 文件
 * 用于初始化参数，
 */
public class FnConfig {
    public static final String sdkPackageName = "com.fn.sdk";

    private static FnConfig config;
    private String appId = "";
    private Context applicationContext;
    private boolean isTest = false;
    private boolean isDebug = true;
    private boolean sdkDebug = true;
    /**
     * Static so that the one-time guard in loader holds across all FnConfig instances.
     */
    private static boolean initializeSkd;
    public static AdParams deviceInfo;
    public static String DataBindBytes = "1";
    private String brand = "\'";

    private FnConfig(FnConfig.Builder builder) {
        appId = builder.appId;
        isTest = builder.isTest;
        isDebug = builder.isDebug;
        // The most recently built instance replaces any earlier one as the value of config().
        config = this;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public static FnConfig config() {
        if (config == null) {
            // Error code 102 marks use before build, and the caller receives null.
            String errorStr = String.format("sdk was not init(%d)", 102);
            Log.e("fn sdk init", errorStr);
            return null;
        }
        return config;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public boolean getIsInitializeSkd() {
        return initializeSkd;
    }

    public boolean isTest() {
        return isTest;
    }

    public boolean sdkDebug() {
        return sdkDebug;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public String getAppId() {
        return appId;
    }

    public FnConfig init() {
        // Checks the static instance from config(), which is not necessarily this one.
        if (TextUtils.isEmpty(config.getAppId())) {
            SdkLog.logErrorIf(new SdkError(103, "init error appId empty"), true);
            initializeSkd = false;
        }
        return this;
    }

    public void loader(Context context) {
        this.applicationContext = context;
        if (!initializeSkd) {
            // 以下全部初始化
            initializeSkd = true;
            ChannelRegistry.getInstance().init(context);
            // Passes the app ID of the static instance, not of this one.
            SdkInitializer.getInstance().init(context, config().appId);
            SdkInitManager.getInstance().init(context);
        }
    }


    public static class Builder {
        private String appId;
        private boolean isTest = false;
        private boolean isDebug = false;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public FnConfig.Builder test(boolean isTest) {
            this.isTest = isTest;
            return this;
        }

        public FnConfig.Builder debug(boolean isDebug) {
            this.isDebug = isDebug;
            return this;
        }

        public String getAppId() {
            return appId;
        }

        public FnConfig build() {
            // An empty appId logs error 103 but still produces an instance, so config() stops
            // returning null after this.
            if (TextUtils.isEmpty(appId)) {
                SdkLog.logErrorIf(new SdkError(103, "appId was error"), true);
                initializeSkd = false;
                return new FnConfig(Builder.this);
            }
            return new FnConfig(Builder.this);
        }
    }
}
