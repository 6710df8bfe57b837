// Stand-in for the Umeng union ad SDK (com.umeng.union): every ad "loads" at once, with nothing to
// show; the callbacks come on the main thread in the order a real ad gives them.
package com.umeng.union;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.api.UPushAdApi;

public class UMUnionSdk {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static UPushAdApi.AdCallback adCallback;

    public static void setAdCallback(UPushAdApi.AdCallback callback) {
        adCallback = callback;
    }

    /** A notification ad: shown. */
    public static void loadNotificationAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (adCallback != null) adCallback.b(UPushAdApi.AdType.NOTIFICATION);
            }
        });
    }

    /** A feed ad: loaded, handed over to be bound. */
    public static void loadFeedAd(final UPushAdApi.AdLoadListener<UMNativeAD> listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.a(UPushAdApi.AdType.FEED, new UMNativeAD());
            }
        });
    }

    /** An interstitial ad: shown, then closed. */
    public static void loadInterstitialAd(Activity activity, final UPushAdApi.AdCloseListener closeListener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (adCallback != null) adCallback.b(UPushAdApi.AdType.INTERSTITIAL);
                if (closeListener != null) closeListener.a(UPushAdApi.AdType.INTERSTITIAL);
            }
        });
    }
}
