// Stand-in for the Mintegral (MBridge) ad SDK: a reward video shown as a blank full-screen view.
package com.mbridge.msdk.out;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class MBRewardVideoHandler {
    /** How long the blank "video" plays before it completes and closes. */
    static final long PLAY_MILLIS = 5000;

    private final Context context;
    private final MBridgeIds ids;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardVideoListener listener;
    private boolean ready;
    private int muteMode;
    private boolean rewardPlus;

    public MBRewardVideoHandler(Context context, String placementId, String unitId) {
        this.context = context;
        this.ids = new MBridgeIds(placementId, unitId);
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void playVideoMute(int muteMode) {
        this.muteMode = muteMode;
    }

    public void setRewardPlus(boolean rewardPlus) {
        this.rewardPlus = rewardPlus;
    }

    /**
     * Always succeeds, never onVideoLoadFail, unlike the real SDK, which downloads the video
     * first.
     */
    public void load() {
        handler.post(() -> {
            ready = true;
            if (listener != null) {
                listener.onLoadSuccess(ids);
                listener.onVideoLoadSuccess(ids);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** Shows the video with no reward or user id, as the fn SDK does. */
    public void show() {
        show("", "");
    }

    public void show(String rewardId, String userId) {
        if (!ready || !(context instanceof Activity)) return;
        ready = false;
        View view = new View(context);
        view.setOnClickListener(v -> {
            if (listener != null) listener.onVideoAdClicked(ids);
        });
        ((Activity) context).addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) listener.onAdShow(ids);
        // Closes itself after PLAY_MILLIS and always reports a complete view; the real SDK plays a
        // video and waits for the user to close it.
        handler.postDelayed(() -> {
            if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
            if (listener != null) {
                listener.onVideoComplete(ids);
                listener.onAdClose(ids, new RewardInfo(true, rewardId, "1", 0));
            }
        }, PLAY_MILLIS);
    }

    public void clearVideoCache() {
        ready = false;
    }
}
