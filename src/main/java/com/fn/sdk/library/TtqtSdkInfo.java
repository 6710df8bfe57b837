/*
 * Returns fixed package and version strings; the minimum and maximum SDK version are both "20".
 */
package com.fn.sdk.library;

public class TtqtSdkInfo {

    public static String getMinSdkVersion() {
        return "20";
    }

    public static String getMaxSdkVersion() {
        return "20";
    }

    public static String getPackageName() {
        return "com.tt.qt";
    }

    public static String getVersion() {
        return "1.0.0";
    }
}
