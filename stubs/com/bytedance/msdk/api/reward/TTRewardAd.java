// Stand-in for the Pangle GroMore mediation SDK: a reward video shown as a blank full-screen view.
package com.bytedance.msdk.api.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class TTRewardAd {
    /** How long the blank "video" plays before it completes, rewards and closes. */
    static final long PLAY_MILLIS = 5000;

    private final Listener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;

    /**
     * The activity and ad unit id are ignored, so every unit gets the same blank ad, whereas the
     * real SDK requests the ad for the given unit.
     */
    public TTRewardAd(Activity activity, String adUnitId, Listener listener) {
        this.listener = listener;
    }

    public void loadRewardAd() {
        handler.post(() -> {
            ready = true;
            listener.onRewardVideoAdLoad();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showRewardAd(Activity activity) {
        if (!ready) return;
        ready = false;
        View view = new View(activity);
        view.setOnClickListener(v -> listener.onRewardClick());
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onRewardedAdShow();
        handler.postDelayed(() -> {
            if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
            listener.onVideoComplete();
            listener.onRewardVerify();
            listener.onRewardedAdClosed();
        }, PLAY_MILLIS);
    }

    public interface Listener {
        void onRewardVideoAdLoad();

        void onRewardVideoLoadFail(int code, String message);

        void onRewardedAdShow();

        void onRewardClick();

        void onVideoComplete();

        void onRewardVerify();

        void onRewardedAdClosed();
    }
}
