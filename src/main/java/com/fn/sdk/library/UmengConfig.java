/*
 * Constant strings for the Umeng common SDK: configure class name, package name, two version
 * levels and the SDK version.
 */
package com.fn.sdk.library;

public class UmengConfig {
    public static String getConfigureClassName() {
        return "UMConfigure";
    }

    public static String getMinVersion() {
        return "24";
    }

    public static String getTargetVersion() {
        return "24";
    }

    public static String getPackageName() {
        return "com.umeng.commonsdk";
    }

    public static String getSdkVersion() {
        return "6.4.8";
    }
}
