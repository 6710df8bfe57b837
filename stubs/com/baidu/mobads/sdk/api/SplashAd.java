// Stand-in for the Baidu Mobads ad SDK: a splash shown as a blank view, dismissed after its time.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class SplashAd {
    /** How long the blank splash stays up before it is dismissed. */
    static final long SHOW_MILLIS = 5000;

    private final Context context;
    private final SplashAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private View view;

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashAdListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Only onADLoaded is posted; no ad is requested for the ignored place id or parameters.
     */
    public void load() {
        handler.post(listener::onADLoaded);
    }

    public void loadAndShow(ViewGroup container) {
        handler.post(() -> {
            listener.onADLoaded();
            show(container);
        });
    }

    public void show(ViewGroup container) {
        view = new View(context);
        view.setOnClickListener(v -> listener.onAdClick());
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdPresent();
        handler.postDelayed(() -> {
            container.removeView(view);
            listener.onAdDismissed();
        }, SHOW_MILLIS);
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        if (view != null && view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
    }
}
