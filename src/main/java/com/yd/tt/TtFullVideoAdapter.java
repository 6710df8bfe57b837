/*
 * Loads a ByteDance full-screen video for the adapter's key and plays it on the current activity.
 * The ad object arrives in onFullScreenVideoAdLoad. The ready flag is raised, and the listener
 * told the video is prepared, only when the no-argument cached callback fires. showRewardVideo
 * uses up that flag, attaches this adapter as interaction listener and shows the ad. The
 * interaction callbacks then pass on show, click, completion, skip and close.
 */
package com.yd.tt;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.yd.base.adapter.AdViewAdRegistry;
import com.yd.base.adapter.AdViewVideoAdapter;
import com.yd.base.interfaces.AdViewVideoListener;
import com.yd.tt.config.TTAdManagerHolder;

/**
 * 穿山甲全屏视频: 与激励视频同样加载和播放, 没有奖励
 */
public class TtFullVideoAdapter extends AdViewVideoAdapter implements TTAdNative.FullScreenVideoAdListener, TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Set by the no-argument cached callback and cleared when the video is shown, so each cached
     * callback allows one show.
     */
    private boolean ready;

    public static void load(AdViewAdRegistry registry) {
        registry.registerClass("tt_fullvideo", TtFullVideoAdapter.class);
    }

    @Override
    public void handle() {
        TTAdManagerHolder.newInstance().get().createAdNative(contextRef.get())
                .loadFullScreenVideoAd(new AdSlot.Builder().setCodeId(key).build(), this);
    }

    @Override
    public boolean isVideoReady() {
        return ready;
    }

    @Override
    public void showRewardVideo() {
        Activity activity = getActivity();
        if (!ready || activity == null) return;
        // Cleared before showing, so a repeated call and isVideoReady both see not-ready until
        // another video is cached.
        ready = false;
        fullScreenVideoAd.setFullScreenVideoAdInteractionListener(this);
        fullScreenVideoAd.showFullScreenVideoAd(activity);
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        // The ad is stored here but cannot be shown until the cached callback sets ready.
        fullScreenVideoAd = ad;
    }

    @Override
    public void onFullScreenVideoCached() {
        ready = true;
        if (listener != null) ((AdViewVideoListener) listener).onVideoPrepared();
    }

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
    }

    @Override
    public void onError(int code, String message) {
        fail(code, message);
    }

    @Override
    public void onAdShow() {
        if (listener != null) ((AdViewVideoListener) listener).onAdShow();
    }

    @Override
    public void onAdVideoBarClick() {
        if (listener != null) ((AdViewVideoListener) listener).onAdClick("");
    }

    @Override
    public void onVideoComplete() {
        if (listener != null) ((AdViewVideoListener) listener).onVideoCompleted();
    }

    @Override
    public void onSkippedVideo() {
        if (listener != null) ((AdViewVideoListener) listener).onSkipVideo();
    }

    @Override
    public void onAdClose() {
        if (listener != null) ((AdViewVideoListener) listener).onAdClose();
    }
}
