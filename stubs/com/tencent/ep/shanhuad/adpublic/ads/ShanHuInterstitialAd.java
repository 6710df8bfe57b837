// Stand-in for the Tencent ShanHu ad SDK: an interstitial shown as a blank full-screen view that closes after its time.
package com.tencent.ep.shanhuad.adpublic.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class ShanHuInterstitialAd {
    /** How long the blank interstitial stays up before it closes. */
    static final long SHOW_MILLIS = 5000;

    private final Activity activity;
    private final Listener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;

    public ShanHuInterstitialAd(Activity activity, String posId, Listener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void load() {
        handler.post(() -> {
            ready = true;
            listener.onAdLoaded();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        if (!ready) return;
        ready = false;
        View view = new View(activity);
        view.setOnClickListener(v -> listener.onAdClicked());
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdShow();
        handler.postDelayed(() -> {
            if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
            listener.onAdClosed();
        }, SHOW_MILLIS);
    }

    public interface Listener {
        void onAdLoaded();

        void onAdShow();

        void onAdClicked();

        void onAdClosed();

        void onError(int code, String message);
    }
}
