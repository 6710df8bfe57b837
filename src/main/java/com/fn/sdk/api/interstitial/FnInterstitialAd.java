package com.fn.sdk.api.interstitial;

import android.app.Activity;

import com.fn.sdk.library.InterstitialManager;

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
        InterstitialManager.getInstance().load(activity, null, fsAdSlotId, adListener);
    }
}
