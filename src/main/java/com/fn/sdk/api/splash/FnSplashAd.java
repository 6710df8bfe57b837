package com.fn.sdk.api.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.fn.sdk.library.SplashAdWrapper;

/**
 * 开屏广告
 */
public class FnSplashAd {
    /**
     * @param activity    activity
     * @param container   广告容器
     * @param fsAdSlotId  广告位ID
     * @param adListener 广告回调
     */
    public void loadAd(Activity activity, ViewGroup container, String fsAdSlotId, FnSplashAdListener adListener) {
        // Delegates to the shared SplashAdWrapper instance; this class keeps no state, so every
        // instance behaves the same.
        SplashAdWrapper.getInstance().loadSplashAd(activity, container, fsAdSlotId, adListener);
    }
}
