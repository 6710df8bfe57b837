/*
 * Accepts only ten exact, case-sensitive ad type names.
 */
package com.fn.sdk.library;

/**
 * 广告类型校验
 */
public class AdTypeValidator {

    public static boolean isSupportedAdType(String type) {
        // equals is called on type, so a null argument throws NullPointerException instead of
        // returning false. "SplashAd" returns false because case matters.
        return type.equals("init")
                || type.equals("splashAd")
                || type.equals("bannerAd")
                || type.equals("rewardAd")
                || type.equals("interstitialAd")
                || type.equals("fLowAd")
                || type.equals("drawAd")
                || type.equals("fullScreenVideoAd")
                || type.equals("videoAd")
                || type.equals("cpuAd");
    }
}
