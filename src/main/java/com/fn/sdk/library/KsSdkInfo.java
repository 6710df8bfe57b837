/*
 * Returns fixed strings that describe the ad SDK under com.kwad.sdk: its package name, its entry
 * and config-builder class names, and version numbers.
 */
package com.fn.sdk.library;

public class KsSdkInfo {

    public static String getAdapterClassName() {
        return "com.kwad.sdk.api.SdkConfig$Builder";
    }

    public static String getSdkMajorVersion() {
        return "6";
    }

    public static String getSdkApiVersion() {
        return "6";
    }

    public static String getSdkPackageName() {
        return "com.kwad.sdk";
    }

    public static String getSdkVersion() {
        return "3.3.15";
    }

    public static String getSdkEntryClassName() {
        return "com.kwad.sdk.api.KsAdSDK";
    }
}
