// Stand-in for the TopOn (AnyThink) ad SDK: an interstitial shown as a blank full-screen view that closes after its time.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;

public class ATInterstitial {
    /** How long the blank interstitial stays up before it closes. */
    static final long SHOW_MILLIS = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ATAdInfo info = new ATAdInfo();
    private ATInterstitialListener listener;
    private boolean ready;

    public ATInterstitial(Context context, String placementId) {
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        // Unlike the real SDK, which fetches an ad over the network and can fail, this stub always
        // reports a load on the next main-thread turn.
        handler.post(() -> {
            ready = true;
            if (listener != null) listener.onInterstitialAdLoaded();
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        if (!ready) return;
        ready = false;
        View view = new View(activity);
        view.setOnClickListener(v -> {
            if (listener != null) listener.onInterstitialAdClicked(info);
        });
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) listener.onInterstitialAdShow(info);
        handler.postDelayed(() -> {
            if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
            if (listener != null) listener.onInterstitialAdClose(info);
        }, SHOW_MILLIS);
    }
}
