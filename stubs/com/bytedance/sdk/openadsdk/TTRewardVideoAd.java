// Stand-in for the Pangle (CSJ) ad SDK: a reward video shown as a blank full-screen view.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class TTRewardVideoAd {
    /** How long the blank "video" plays before it completes, rewards and closes. */
    static final long PLAY_MILLIS = 5000;
    /** How long a loaded video stays valid. */
    static final long VALID_MILLIS = 30 * 60 * 1000;

    private final AdSlot slot;
    private final long expirationTimestamp = System.currentTimeMillis() + VALID_MILLIS;
    private RewardAdInteractionListener listener;
    private TTAppDownloadListener downloadListener;
    private boolean shown;

    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public long getExpirationTimestamp() {
        return expirationTimestamp;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String customScenes) {
        showRewardVideoAd(activity);
    }

    public void showRewardVideoAd(Activity activity) {
        if (shown) return;
        shown = true;
        View view = new View(activity);
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdVideoBarClick();
        });
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) listener.onAdShow();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
            if (listener != null) {
                listener.onVideoComplete();
                // The reward is always verified, with errorCode 0 and the amount and name taken
                // from the AdSlot, so a slot built with setRewardAmount(10) reports 10; the real
                // SDK can report an unverified reward.
                listener.onRewardVerify(true, slot.rewardAmount, slot.rewardName, 0, "");
                listener.onRewardArrived(true, 0, new Bundle());
                listener.onAdClose();
            }
        }, PLAY_MILLIS);
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onVideoComplete();

        void onVideoError();

        void onSkippedVideo();

        void onRewardVerify(boolean verified, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        default void onRewardArrived(boolean valid, int rewardType, Bundle extraInfo) {
        }

        void onAdClose();
    }
}
