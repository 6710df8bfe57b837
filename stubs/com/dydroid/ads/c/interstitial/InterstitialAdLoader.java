// Stand-in for the Dydroid ad SDK: an interstitial that loads and shows at once as a blank view over the activity.
package com.dydroid.ads.c.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class InterstitialAdLoader {
    /** How long the blank interstitial stays up before it is dismissed. */
    static final long SHOW_MILLIS = 5000;

    private final Activity activity;
    private final InterstitialADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private View view;

    public InterstitialAdLoader(Activity activity, String slotId, String extra, InterstitialADListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void load() {
        handler.post(() -> {
            if (view != null) return;
            view = new View(activity);
            view.setOnClickListener(v -> listener.onAdClicked());
            activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onAdShow();
            listener.onAdExposure();
            handler.postDelayed(() -> {
                release();
                listener.onAdDismissed();
            }, SHOW_MILLIS);
        });
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        if (view != null && view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        view = null;
    }
}
