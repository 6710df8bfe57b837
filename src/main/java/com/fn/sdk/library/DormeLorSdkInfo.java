package com.fn.sdk.library;

/**
 * Fixed values for the channel SDK. getPackageName feeds the reflective class lookup in
 * DormeLorSplashAdLoader.
 */
public class DormeLorSdkInfo {

    public static String getBuilderClassName() {
        return "com.dormelor.sdk.DormeLorConf$Builder";
    }

    public static String getMinSdkCode() {
        return "17";
    }

    public static String getTargetSdkCode() {
        return "17";
    }

    public static String getPackageName() {
        return "com.dormelor.sdk";
    }

    public static String getVersionName() {
        return "5.0.1";
    }
}
