/*
 * Returns fixed string values for the JD ad channel: package name, version name, SDK levels and
 * builder class name.
 */
package com.fn.sdk.library;

/**
* 京东广告配置
*/

public class JdAdConfig {

    public static String getPackageName() {
        return "com.jd.ad.sdk";
    }

    public static String getVersionName() {
        return "1.3.0";
    }

    public static String getMinSdkVersion() {
        return "21";
    }

    public static String getTargetSdkVersion() {
        return "21";
    }

    public static String getConfigClassName() {
        // The $ marks Builder as a nested class, in the binary-name form that Class.forName
        // expects.
        return "com.jd.ad.sdk.JadYunSdkConfig$Builder";
    }
}
