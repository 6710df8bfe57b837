// Stand-in for the Alibaba cloud code ad SDK: an interstitial shown as a blank view over the activity.
package com.alibaba.sdk.android.cloudcode;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class InterstitialAdLoader {
    /** How long the blank interstitial stays up before it closes. */
    static final long SHOW_MILLIS = 5000;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdSlot slot;
    private AdLoadListener loadListener;
    private AdInteractListener interactListener;
    private boolean ready;

    public InterstitialAdLoader(Context context) {
        this.context = context;
    }

    public void setAdSlot(AdSlot slot) {
        this.slot = slot;
    }

    public void setAdLoadListener(AdLoadListener listener) {
        this.loadListener = listener;
    }

    public void setAdInteractListener(AdInteractListener listener) {
        this.interactListener = listener;
    }

    public void loadAd() {
        handler.post(() -> {
            ready = true;
            if (loadListener != null) loadListener.a();
        });
    }

    public boolean isReadyToShow() {
        return ready && context instanceof Activity;
    }

    public void show() {
        if (!isReadyToShow()) return;
        ready = false;
        View view = new View(context);
        view.setOnClickListener(v -> {
            if (interactListener != null) interactListener.a();
        });
        ((Activity) context).addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (interactListener != null) interactListener.c();
        handler.postDelayed(() -> {
            if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
            if (interactListener != null) interactListener.b();
        }, SHOW_MILLIS);
    }

    public interface AdInteractListener {
        /** Clicked. */
        void a();

        /** An action on the ad, with its position. */
        void a(int action, int position);

        /** Closed. */
        void b();

        /** Shown. */
        void c();
    }
}
