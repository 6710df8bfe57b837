/*
 * Rewarded video adapter under "gdt_video": handle starts a load, the ad counts as ready only once
 * its video is cached, and each ready ad can be shown once. Playback events are passed on, and
 * every reward is reported as 1.
 */
package com.yd.gdt;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.yd.base.adapter.AdViewAdRegistry;
import com.yd.base.adapter.AdViewVideoAdapter;
import com.yd.base.interfaces.AdViewVideoListener;

import java.util.Map;

/**
 * 广点通激励视频
 */
public class GdtVideoAdapter extends AdViewVideoAdapter implements RewardVideoADListener {
    private RewardVideoAD rewardVideoAD;
    /**
     * Set by onVideoCached and cleared on show; the network's own state is not consulted.
     */
    private boolean ready;

    public static void load(AdViewAdRegistry registry) {
        registry.registerClass("gdt_video", GdtVideoAdapter.class);
    }

    @Override
    public void handle() {
        rewardVideoAD = new RewardVideoAD(contextRef.get(), key, this);
        rewardVideoAD.loadAD();
    }

    @Override
    public boolean isVideoReady() {
        return ready;
    }

    @Override
    public void showRewardVideo() {
        if (!ready) return;
        // Cleared before showing so a second call can't show the same ad again.
        ready = false;
        rewardVideoAD.showAD();
    }

    @Override
    public void onADLoad() {
    }

    @Override
    public void onVideoCached() {
        // Prepared is signalled on caching, not in onADLoad, which does nothing.
        ready = true;
        if (listener != null) ((AdViewVideoListener) listener).onVideoPrepared();
    }

    @Override
    public void onADShow() {
        if (listener != null) ((AdViewVideoListener) listener).onAdShow();
    }

    @Override
    public void onADExpose() {
    }

    @Override
    public void onADClick() {
        if (listener != null) ((AdViewVideoListener) listener).onAdClick("");
    }

    @Override
    public void onVideoComplete() {
        if (listener != null) ((AdViewVideoListener) listener).onVideoCompleted();
    }

    @Override
    public void onReward(Map<String, Object> info) {
        // The reward info map is ignored; the amount is always 1.
        if (listener != null) ((AdViewVideoListener) listener).onVideoReward(1);
    }

    @Override
    public void onADClose() {
        if (listener != null) ((AdViewVideoListener) listener).onAdClose();
    }

    @Override
    public void onError(AdError error) {
        fail(error.getErrorCode(), error.getErrorMsg());
    }
}
