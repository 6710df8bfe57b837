// Stand-in for the Kuaishou ad SDK: an interstitial shown as a blank full-screen view.
package com.kwad.sdk.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

/**
 * An interstitial where every show adds a blank full-screen view, removed after five seconds with
 * a close and a dismissal. Unlike the real SDK, nothing plays and the config is ignored.
 */
public class KsInterstitialAd {
    /** How long the blank interstitial stays up before it closes. */
    static final long SHOW_MILLIS = 5000;

    private AdInteractionListener listener;

    KsInterstitialAd() {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        View view = new View(activity);
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked();
        });
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) listener.onAdShow();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
            if (listener != null) {
                listener.onAdClosed();
                listener.onPageDismiss();
            }
        }, SHOW_MILLIS);
    }

    public interface AdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onVideoPlayStart();

        void onVideoPlayEnd();

        void onVideoPlayError(int code, int extra);

        void onSkippedAd();

        void onAdClosed();

        void onPageDismiss();
    }
}
