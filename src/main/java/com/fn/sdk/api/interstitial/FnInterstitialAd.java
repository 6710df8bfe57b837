package com.fn.sdk.api.interstitial;

import android.app.Activity;

import com.fn.sdk.library.InterstitialAd2;

/**
 * 插屏广告
 */
public class FnInterstitialAd {
    /**
     * @param activity   activity
     * @param fsAdSlotId 广告位ID
     * @param adListener 广告回调
     */
    public void loadAd(Activity activity, String fsAdSlotId, FnInterstitialAdListener adListener) {
        // 插屏广告没有容器, 由渠道自己弹出
        InterstitialAd2.getInstance().load(activity, null, fsAdSlotId, adListener);
    }
}
