// Stand-in for the Kuaishou ad SDK: a reward video shown as a blank full-screen view.
package com.kwad.sdk.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

/**
 * A reward video that can be shown once: it covers the activity with a blank view for five
 * seconds, then reports the end, the reward and the dismissal. Unlike the real SDK, no video plays
 * and the config is ignored.
 */
public class KsRewardVideoAd {
    /** How long the blank "video" plays before it ends, rewards and the page is dismissed. */
    static final long PLAY_MILLIS = 5000;

    private RewardAdInteractionListener listener;
    private boolean enabled = true;

    KsRewardVideoAd() {
    }

    public boolean isAdEnable() {
        return enabled;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        if (!enabled) return;
        enabled = false;
        View view = new View(activity);
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked();
        });
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) listener.onVideoPlayStart();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
            if (listener != null) {
                listener.onVideoPlayEnd();
                listener.onRewardVerify();
                listener.onPageDismiss();
            }
        }, PLAY_MILLIS);
    }

    public interface RewardAdInteractionListener {
        void onVideoPlayStart();

        void onAdClicked();

        void onVideoPlayEnd();

        void onVideoPlayError(int code, int extra);

        void onVideoSkipToEnd(long playDuration);

        void onRewardVerify();

        default void onRewardStepVerify(int currentStep, int totalSteps) {
        }

        void onPageDismiss();
    }
}
