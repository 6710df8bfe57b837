// Stand-in for the TopOn (AnyThink) ad SDK: a splash shown as a blank view that closes after its time.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;

public class ATSplashAd {
    /** How long the blank splash stays up before it closes. */
    static final long SHOW_MILLIS = 5000;

    private final ATSplashAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ATAdInfo info = new ATAdInfo();

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> listener.a(false));
    }

    public void show(Activity activity, ViewGroup container) {
        View view = new View(activity);
        view.setOnClickListener(v -> listener.a(info));
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listener.b(info);
        handler.postDelayed(() -> {
            container.removeView(view);
            listener.a(info, null);
        }, SHOW_MILLIS);
    }
}
