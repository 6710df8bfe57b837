// Stand-in for the JD JadYun ad SDK: init succeeds without network.
package com.jd.ad.sdk;

import android.app.Application;

public class JadYunSdk {
    static JadYunSdkConfig config;

    public static void init(Application application, JadYunSdkConfig config) {
        JadYunSdk.config = config;
    }

    /** The stand-in has no version of its own. */
    public static String getSDKVersion() {
        return "";
    }
}
