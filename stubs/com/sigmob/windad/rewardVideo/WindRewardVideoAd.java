// Stand-in for the Sigmob (WindAd) ad SDK: a reward video shown as a blank full-screen view over the activity the SDK was started with.
package com.sigmob.windad.rewardVideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.sigmob.windad.WindAds;

import java.util.Map;

public class WindRewardVideoAd {
    /** How long the blank "video" plays before it ends, rewards and closes. */
    static final long PLAY_MILLIS = 5000;

    private final String placementId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private WindRewardVideoAdListener listener;
    private boolean ready;

    public WindRewardVideoAd(WindRewardAdRequest request) {
        this.placementId = request.placementId;
    }

    public void setWindRewardVideoAdListener(WindRewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Loading always succeeds without a network request, so onVideoAdLoadError is never called
        // here.
        handler.post(() -> {
            ready = true;
            if (listener != null) {
                listener.onVideoAdPreLoadSuccess(placementId);
                listener.onVideoAdLoadSuccess(placementId);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Map<String, String> options) {
        if (!ready) return;
        ready = false;
        Activity activity = WindAds.sharedAds().getActivity();
        View view = activity == null ? null : new View(activity);
        if (view != null) {
            view.setOnClickListener(v -> {
                if (listener != null) listener.onVideoAdClicked(placementId);
            });
            activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (listener != null) listener.onVideoAdPlayStart(placementId);
        // Always ends, rewards and closes after PLAY_MILLIS, whatever the user does. The SDK can
        // report isReward false.
        handler.postDelayed(() -> {
            if (view != null && view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
            if (listener != null) {
                listener.onVideoAdPlayEnd(placementId);
                listener.onRewardAdRewarded(new WindRewardInfo(true), placementId);
                listener.onVideoAdClosed(placementId);
            }
        }, PLAY_MILLIS);
    }

    public void destroy() {
        ready = false;
        handler.removeCallbacksAndMessages(null);
    }
}
