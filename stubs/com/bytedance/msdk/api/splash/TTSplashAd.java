// Stand-in for the Pangle GroMore mediation SDK: a splash shown as a blank view that is dismissed after its time.
package com.bytedance.msdk.api.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class TTSplashAd {
    /** How long the blank splash stays up before it is dismissed. */
    static final long SHOW_MILLIS = 5000;

    private final Activity activity;
    private final Listener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public TTSplashAd(Activity activity, String adUnitId, Listener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(listener::onSplashAdLoadSuccess);
    }

    public void showAd(ViewGroup container) {
        View view = new View(activity);
        view.setOnClickListener(v -> listener.onAdClicked());
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdShow();
        handler.postDelayed(() -> {
            container.removeView(view);
            listener.onAdDismiss();
        }, SHOW_MILLIS);
    }

    public interface Listener {
        void onSplashAdLoadSuccess();

        void onSplashAdLoadFail(int code, String message);

        void onAdShow();

        void onAdClicked();

        void onAdDismiss();
    }
}
