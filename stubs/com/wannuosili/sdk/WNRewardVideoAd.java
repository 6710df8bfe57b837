// Stand-in for the Wannuosili ad SDK: a reward video shown as a blank full-screen view.
package com.wannuosili.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class WNRewardVideoAd {
    /** How long the blank "video" plays before it completes and closes. */
    static final long PLAY_MILLIS = 5000;

    private InteractionListener listener;

    public void setInteractionListener(InteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        View view = new View(activity);
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClick();
        });
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) listener.onAdShow();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
            if (listener != null) {
                listener.onVideoComplete();
                listener.onRewardVerify(true, 1, "");
                listener.onAdClose();
            }
        }, PLAY_MILLIS);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onLoad(WNRewardVideoAd ad);
    }

    public interface InteractionListener {
        void onAdShow();

        void onAdClick();

        void onVideoComplete();

        void onRewardVerify(boolean verified, int amount, String name);

        void onAdClose();
    }
}
