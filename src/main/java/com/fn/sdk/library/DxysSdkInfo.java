/*
 * Returns fixed identification strings for this channel: SDK code, channel code, host and version
 * name.
 */
package com.fn.sdk.library;

public class DxysSdkInfo {
    public static String getSdkCode() {
        return "22";
    }

    public static String getChannelCode() {
        return "22";
    }

    public static String getHost() {
        return "pro.dxys.ad";
    }

    public static String getVersionName() {
        return "1.0.0";
    }
}
