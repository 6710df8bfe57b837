/*
 * Returns fixed strings describing one channel SDK: its package name, SDK version, major and minor
 * version, API class name and init action.
 */
package com.fn.sdk.library;

public class AnythinkSdkInfo {

    public static String getPackageName() {
        return "com.anythink.core";
    }

    public static String getSdkVersion() {
        return "5.7.54";
    }

    public static String getMajorVersion() {
        return "10";
    }

    public static String getMinorVersion() {
        return "10";
    }

    public static String getApiName() {
        return "api.ATSDK";
    }

    public static String getInitAction() {
        return "init";
    }
}
