// Stand-in for the Dydroid ad SDK: a splash shown as a blank view that is dismissed after its time.
package com.dydroid.ads.c.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class SplashAdLoader {
    /** How long the blank splash stays up before it is dismissed. */
    static final long SHOW_MILLIS = 5000;

    private final Context context;
    private final SplashADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private View view;

    public SplashAdLoader(Context context, String slotId, int timeoutMillis, View skipView, ViewGroup adContainer,
                          String extra, SplashADListener listener, boolean fullScreen) {
        this.context = context;
        this.listener = listener;
    }

    public void load() {
        handler.post(listener::onADLoaded);
    }

    public void show(ViewGroup container) {
        view = new View(context);
        view.setOnClickListener(v -> listener.onADClicked());
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onADShow();
        listener.onADExposure();
        handler.postDelayed(() -> {
            container.removeView(view);
            listener.onADDismissed();
        }, SHOW_MILLIS);
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        if (view != null && view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
    }
}
