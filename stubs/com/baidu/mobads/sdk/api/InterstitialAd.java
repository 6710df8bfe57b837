// Stand-in for the Baidu Mobads ad SDK: an interstitial shown as a blank full-screen view.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class InterstitialAd {
    /** How long the blank interstitial stays up before it is dismissed. */
    static final long SHOW_MILLIS = 5000;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private InterstitialAdListener listener;
    private boolean ready;

    public InterstitialAd(Context context, String adPlaceId) {
        this.context = context;
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Nothing is fetched and onAdFailed is never called here; ready is set on the next main-thread
     * turn.
     */
    public void loadAd() {
        handler.post(() -> {
            ready = true;
            if (listener != null) listener.onAdReady();
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void showAd() {
        if (!ready || !(context instanceof Activity)) return;
        ready = false;
        View view = new View(context);
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClick(this);
        });
        ((Activity) context).addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) listener.onAdPresent();
        // The blank view is removed after five seconds without any user action, while the real
        // interstitial waits for the user to close it.
        handler.postDelayed(() -> {
            if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
            if (listener != null) listener.onAdDismissed();
        }, SHOW_MILLIS);
    }

    public void destroy() {
        ready = false;
        handler.removeCallbacksAndMessages(null);
    }
}
