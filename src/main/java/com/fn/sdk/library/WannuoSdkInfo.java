/*
 * Fixed identity strings for the channel SDK: its package name, its version, and a channel code
 * that equals the channel version.
 */
package com.fn.sdk.library;

/**
 * 渠道sdk信息
 */
public class WannuoSdkInfo {
    public static String getSdkPackageName() {
        return "com.wannuosili.sdk";
    }

    public static String getSdkVersion() {
        return "2.4.1";
    }

    /**
     * Returns the same value as getChannelVersion.
     */
    public static String getChannelCode() {
        return "15";
    }

    public static String getChannelVersion() {
        return "15";
    }
}
