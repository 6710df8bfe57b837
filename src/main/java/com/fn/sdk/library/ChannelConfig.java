/*
 * Returns fixed channel identification strings and a version name; each getter ignores all state
 * and returns a literal.
 */
package com.fn.sdk.library;

public class ChannelConfig {
    public static String getChannelCode() {
        return "13";
    }

    public static String getChannelVersion() {
        return "13";
    }

    public static String getChannelPackage() {
        return "com.alibaba.sdk.android.cloudcode";
    }

    public static String getVersionName() {
        return "1.0.5";
    }
}
