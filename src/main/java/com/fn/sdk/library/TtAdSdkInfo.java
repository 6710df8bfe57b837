/*
 * Returns fixed strings describing the TTAdSdk integration: two version codes, the SDK version,
 * its package name and the binary name of its nested TTAdConfig builder class.
 */
package com.fn.sdk.library;

public class TtAdSdkInfo {
    public static String getVersionCode() {
        return "7";
    }

    public static String getMinVersion() {
        return "7";
    }

    public static String getBuilderClassName() {
        return "TTAdConfig$Builder";
    }

    public static String getPackageName() {
        return "com.bytedance.sdk.openadsdk";
    }

    public static String getSdkVersion() {
        return "3.9.0.5";
    }

    public static String getSdkName() {
        return "TTAdSdk";
    }
}
