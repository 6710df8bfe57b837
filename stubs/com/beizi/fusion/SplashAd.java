// Stand-in for the BeiZi fusion ad SDK: a splash ad shown as a blank view that closes after its time.
package com.beizi.fusion;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class SplashAd {
    private final Context context;
    private final AdListener listener;
    private final long totalMillis;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private View view;

    /**
     * This stub leaves skipView and adId unused, so no ad is requested and the passed skip view
     * does nothing.
     */
    public SplashAd(Context context, View skipView, String adId, AdListener listener, long totalMillis) {
        this.context = context;
        this.listener = listener;
        this.totalMillis = totalMillis;
    }

    public void loadAd() {
        handler.post(listener::onAdLoaded);
    }

    public void show(ViewGroup container) {
        view = new View(context);
        view.setOnClickListener(v -> listener.onAdClicked());
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdShown();
        // onAdTick is called once with the full time, not counted down as the time passes.
        listener.onAdTick(totalMillis);
        handler.postDelayed(() -> {
            if (view != null) {
                cancel(context);
                listener.onAdClosed();
            }
        }, totalMillis);
    }

    public void reportNotShow() {
    }

    public void cancel(Context context) {
        handler.removeCallbacksAndMessages(null);
        if (view != null && view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        view = null;
    }
}
