/*
 * Entry point for loading banner, reward video, roll and splash ads. Each load first rejects an
 * empty slot code id, then hands the slot to a loader for that ad type. Banner, reward and roll
 * results come back through proxy callbacks that post tasks to the handler built here, so their
 * listeners run on the main thread. Splash ads skip this path and get the listener directly.
 */
package com.norvabex.sspsdk.ssp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;

import com.norvabex.sspsdk.IQYNative;
import com.norvabex.sspsdk.QyAdSlot;
import com.norvabex.sspsdk.constant.AdType;
import com.norvabex.sspsdk.ssp.callback.AdErrorListener;
import com.norvabex.sspsdk.ssp.ad.BannerAds;
import com.norvabex.sspsdk.ssp.ad.SspSplashAdLoader;
import com.norvabex.sspsdk.ssp.provider.AdProviderFactory;
import com.norvabex.sspsdk.util.StringUtils;

/**
 * The advertisement loader.
 */

@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class NativeAdLoader implements IQYNative {

    Context context;
    /**
     * Bound to the main looper. The callback classes post through it, so results reach listeners
     * on the main thread whatever thread the provider reports on.
     */
    Handler handler;

    public NativeAdLoader(Context context) {
        this.context = context;
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void loadBannerAd(@NonNull QyAdSlot adSlot, @NonNull BannerAdListener listener) {
        if (rejectInvalidCodeId(adSlot.getCodeId(), listener)) {
            return;
        }

        // The proxy, not the caller's listener, goes to BannerAds, so its results are re-posted to
        // the main thread.
        BannerAds.loadBanner(context, adSlot, new BannerAdListenerProxy(this, listener));
    }

    @Override
    public final void loadRewardVideoAd(@NonNull QyAdSlot adSlot, @NonNull RewardVideoAdListener listener) {
        if (rejectInvalidCodeId(adSlot.getCodeId(), listener)) {
            return;
        }

        AdProviderFactory.builder().setAdSlot(adSlot)
                .setAdType(AdType.REWARD)
                .setCallback(new RewardVideoCallback(this, adSlot, listener))
                .build()
                .load();
    }

    @Override
    public final void loadRollAd(@NonNull QyAdSlot adSlot, @NonNull RollAdListener listener) {
        if (rejectInvalidCodeId(adSlot.getCodeId(), listener)) {
            return;
        }

        AdProviderFactory.builder()
                .setAdSlot(adSlot)
                .setAdType(AdType.ROLL)
                .setCallback(new RollAdCallback(this, listener))
                .build()
                .load();
    }

    @Override
    public final void loadSplashAd(@NonNull QyAdSlot adSlot, @NonNull SplashAdListener listener) {
        if (rejectInvalidCodeId(adSlot.getCodeId(), listener)) {
            return;
        }

        // The listener goes straight to the splash loader, without the handler re-posting that the
        // other ad types use.
        SspSplashAdLoader loader2 = new SspSplashAdLoader(context);
        loader2.load(adSlot, listener);

    }


    /**
     * Checks the code id provided by user.
     *
     * @param id code id
     * @param listener error returned by listener on illegal codeId.
     * @return true if bad code id.
     */
    private static boolean rejectInvalidCodeId(String id, @Nullable AdErrorListener listener) {
        if (StringUtils.isEmpty(id) && listener != null) {
            // Reported synchronously on the calling thread, not through the handler, and before
            // any loader is created.
            listener.onError(6);
            return true;
        }

        return false;
    }
}
