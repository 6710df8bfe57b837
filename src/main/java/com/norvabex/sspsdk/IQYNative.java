/*
 * Declares the four ad loading calls. Each takes a QyAdSlot and reports through a type-specific
 * listener that also inherits the error callback from AdErrorListener.
 */
package com.norvabex.sspsdk;

import com.norvabex.sspsdk.ssp.callback.AdErrorListener;

/**
 * 广告加载入口
 */
public interface IQYNative {

    void loadBannerAd(QyAdSlot adSlot, BannerAdListener listener);

    void loadRewardVideoAd(QyAdSlot adSlot, RewardVideoAdListener listener);

    void loadRollAd(QyAdSlot adSlot, RollAdListener listener);

    void loadSplashAd(QyAdSlot adSlot, SplashAdListener listener);

    interface BannerAdListener extends AdErrorListener {
        void onBannerAdLoad(IQyBanner banner);
    }

    interface RewardVideoAdListener extends AdErrorListener {
        void onRewardVideoAdLoad(IQyRewardVideoAd rewardVideoAd);
    }

    interface RollAdListener extends AdErrorListener {
        void onRollAdLoad(IQyRoll roll);
    }

    interface SplashAdListener extends AdErrorListener {
        void onSplashAdLoad(IQySplash splash);

        /**
         * Splash-only timeout event, reported separately from the errors inherited from
         * AdErrorListener.
         */
        void onTimeout();
    }
}
