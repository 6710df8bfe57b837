package com.fn.sdk.library;

/**
 * Fixed identifiers for this channel. Versions are returned as text, so numeric use requires
 * parsing.
 */
public class SigmobConfig {

    public static String getPlatformName() {
        return "WindAds";
    }

    public static String getAdapterPackageName() {
        return "com.sigmob.windad";
    }

    public static String getAdapterVersion() {
        return "2";
    }

    public static String getVersion() {
        return "4.3.1";
    }

    public static String getOptionsClassName() {
        return "WindAdOptions";
    }

    public static String getSupportVersion() {
        return "2";
    }

    public static String getSharedPrefsName() {
        return "sharedAds";
    }
}
