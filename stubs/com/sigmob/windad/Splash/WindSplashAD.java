// Stand-in for the Sigmob (WindAd) ad SDK: a splash shown as a blank view that closes after its time.
package com.sigmob.windad.Splash;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class WindSplashAD {
    /** How long the blank splash stays up before it closes. */
    static final long SHOW_MILLIS = 5000;

    private final WindSplashAdRequest request;
    private final WindSplashADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public WindSplashAD(WindSplashAdRequest request, WindSplashADListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> listener.c(request.placementId));
    }

    public void show(ViewGroup container) {
        View view = new View(container.getContext());
        view.setOnClickListener(v -> listener.b(request.placementId));
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listener.a(request.placementId);
        handler.postDelayed(() -> {
            container.removeView(view);
            listener.d(request.placementId);
        }, SHOW_MILLIS);
    }
}
