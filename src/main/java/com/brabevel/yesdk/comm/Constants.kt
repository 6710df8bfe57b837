/*
 * Holds SDK-wide constants: string codes for each ad type, integer codes for each aggregated ad
 * platform, a log tag, and readable tag names per ad type. Ad type codes are strings so
 * UERepository can place them directly into request parameters.
 */
package com.brabevel.yesdk.comm

object Constants {
    /*   SDK 的版本号 */
    const val UE_VERSION = "1.3.5.3" //UE广告SDK版本
    const val YOUE_AD_SDK = "UEAds: " //日志TAG
    /**
     * Evaluates to 1800.
     */
    const val minTimeOut = 30 * 60
    const val retryFrequency = 2
    /**
     * Sent as the "sv" request parameter by UERepository.
     */
    const val SV = "5"

    const val TYPE = "Android"
    const val TYPE_CUSTOM_AD = ""
    /* 广告类型》 SPLASH-1、INTERSTITIAL-2、BANNER-3、STREAM-4、FULL_SCREEN_V-5、DRAW_STREAM-6、REWARD-7 */
    const val TYPE_SPLASH = "1"
    const val TYPE_INTERSTITIAL = "2"
    const val TYPE_BANNER = "3"
    const val TYPE_STREAM = "4"
    const val TYPE_FULL_SCREEN_V = "5"
    const val TYPE_DRAW_STREAM = "6"
    const val TYPE_REWARD = "7"
    /*聚合广告平台》   C_PLATFORM-1、G-2、B-4、M-5、Y-6、OW-7、IMB-8、KS-9  */
    const val C_PLATFORM = 1  //聚合.csj广告的平台
    /**
     * Platform codes are not contiguous, since no code 3 is defined.
     */
    const val g_PLATFORM = 2  //聚合.g广告平台
    const val B_PLATFORM = 4 // 聚合.百度广告平台
    /**
     * Default channel for both YOUEAdConfig and YOUEAdManager.
     */
    const val M_PLATFORM = 5  //聚合.M广告平台
    const val Y_PLATFORM = 6  //聚合.Y广告平台
    const val OW_PLATFORM = 7 //聚合.网盟广告平台
    const val IMB_PLATFORM = 8 //聚合.虹叠广告平台
    const val KS_PLATFORM = 9 // 快手广告平台

    const val SPLASH_TAG = "splashAds"
    const val INTERSTITIAL_TAG = "interstitialAds"
    const val NATIVE_STREAM_TAG = "native streamAds"
    const val DRAW_NATIVE_STREAM_TAG = "draw native streamAds"
    const val BANNER_TAG = "bannerAds"
    const val FULLSCREEN_VIDEO_TAG = "fullscreenVideoAds"
    const val REWARD_VIDEO_TAG = "rewardVideoAds"


}
