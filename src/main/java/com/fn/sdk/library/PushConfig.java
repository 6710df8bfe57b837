/*
 * Returns fixed push module settings: the class name, the version, and the minimum and target SDK
 * levels as strings.
 */
package com.fn.sdk.library;

public class PushConfig {

    public static String getPushClassName() {
        return "com.fn.sdk.sdk.initmodel.push.model.jpush";
    }

    public static String getPushVersion() {
        return "1.0.0";
    }

    public static String getMinSdkVersion() {
        return "19";
    }

    public static String getTargetSdkVersion() {
        return "19";
    }
}
