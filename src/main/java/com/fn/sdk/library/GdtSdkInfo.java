/*
 * Fixed protocol, API, package and SDK version strings for the ad SDK under com.qq.e.ads. The
 * fields are private and have no setters, so the values never change at runtime.
 */
package com.fn.sdk.library;

public class GdtSdkInfo {
    private static String protocolVersion = "4";
    private static String apiVersion = "4";
    private static String packageName = "com.qq.e.ads";
    private static String sdkVersion = "4.410.1280";

    public static String getProtocolVersion() {
        return protocolVersion;
    }
    public static String getApiVersion() {
        return apiVersion;
    }
    public static String getPackageName() {
        return packageName;
    }
    public static String getSdkVersion(){return sdkVersion;}

}
