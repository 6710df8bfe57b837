// Stand-in for the Kuaishou ad SDK: every load answers at once with blank ads, without network.
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every load answers on the main thread with blank ads and never calls onError. The real SDK
 * requests ads for the scene's position id over the network; this stub reads the scene only for
 * the feed and draw ad count and the feed width.
 */
public class KsLoadManager {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        handler.post(() -> {
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(new KsSplashScreenAd());
        });
    }

    public void loadFeedAd(KsScene scene, FeedAdListener listener) {
        List<KsFeedAd> ads = new ArrayList<>();
        // An ad count below one still yields one ad.
        for (int i = 0; i < Math.max(scene.adNum, 1); i++) {
            ads.add(new KsFeedAd(scene.width));
        }
        handler.post(() -> listener.onFeedAdLoad(ads));
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        List<KsDrawAd> ads = new ArrayList<>();
        for (int i = 0; i < Math.max(scene.adNum, 1); i++) {
            ads.add(new KsDrawAd());
        }
        handler.post(() -> listener.onDrawAdLoad(ads));
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        handler.post(() -> {
            listener.onRequestResult(1);
            listener.onInterstitialAdLoad(Collections.singletonList(new KsInterstitialAd()));
        });
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        handler.post(() -> {
            listener.onRequestResult(1);
            listener.onFullScreenVideoAdLoad(Collections.singletonList(new KsFullScreenVideoAd()));
        });
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        handler.post(() -> {
            listener.onRequestResult(1);
            listener.onRewardVideoAdLoad(Collections.singletonList(new KsRewardVideoAd()));
        });
    }

    public KsContentPage loadContentPage(KsScene scene) {
        return new KsContentPage();
    }

    public KsContentPage loadContentPageBySchema(KsScene scene, String schema) {
        return new KsContentPage();
    }

    public interface SplashScreenAdListener {
        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);

        void onError(int code, String message);
    }

    public interface FeedAdListener {
        void onFeedAdLoad(List<KsFeedAd> ads);

        void onError(int code, String message);
    }

    public interface DrawAdListener {
        void onDrawAdLoad(List<KsDrawAd> ads);

        void onError(int code, String message);
    }

    public interface InterstitialAdListener {
        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);

        void onError(int code, String message);
    }

    public interface FullScreenVideoAdListener {
        default void onRequestResult(int adNumber) {
        }

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);

        void onError(int code, String message);
    }

    public interface RewardVideoAdListener {
        default void onRequestResult(int adNumber) {
        }

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);

        void onError(int code, String message);
    }
}
