/*
 * Returns fixed strings for the ydsdk channel: version values, package name and a config class
 * name.
 */
package com.fn.sdk.library;

/**
* ydsdk 广告配置
*/
public class YdSdkConfig {

    public static String getSdkVersion() {
        return "5";
    }

    public static String getMinVersion() {
        return "5";
    }

    public static String getPackageName() {
        return "com.yd.ydsdk";
    }

    public static String getVersionName() {
        return "5.0.16.1.4157";
    }

    public static String getConfigClassName() {
        return "manager.YdConfig";
    }
}
