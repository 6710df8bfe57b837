/*
 * Play area for roll ads and video banners. In roll mode, load builds a clickable PlayerController
 * on first use, listens to it, and turns its events into RollCallback status codes and progress
 * values; reset releases and removes that player so the next ad gets a fresh one. A
 * RollProgressView laid on top reads the remaining time from this view and sends skip and mute
 * through it. In banner mode an outside controller is attached and its listener stays outside.
 */
package com.norvabex.sspsdk.component.player;

import android.content.Context;
import android.widget.FrameLayout;

import com.norvabex.sspsdk.ssp.ad.Callback;
import com.norvabex.sspsdk.ssp.ad.ClickBean;
import com.norvabex.sspsdk.ssp.callback.RollCallback;
import com.norvabex.sspsdk.ssp.model.AdData;

/**
 * 贴片/视频横幅的播放区域。贴片模式下自建播放器，把播放事件转为 RollCallback 的状态码：
 * 3 开始，7 停止，10 完成，11 跳过，-1 出错
 */
public final class RollPlayerView extends FrameLayout implements PlayerController.Listener {
    PlayerController player;
    private RollCallback rollCallback;
    private RollProgressView progressView;
    /** 本条广告开始时贴片剩余的时长，毫秒 */
    int remainDuration;

    public RollPlayerView(Context context) {
        super(context);
    }

    /**
     * 视频横幅：使用外部的播放器和监听
     */
    public void setPlayerController(PlayerController controller) {
        player = controller;
        // Index 0 keeps the player below any overlay that was added already.
        addView(controller, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdData(AdData ad) {
        // A player must already exist, from setPlayerController or from load.
        player.setAdData(ad);
    }

    public void setRollCallback(RollCallback callback) {
        rollCallback = callback;
    }

    public void setProgressView(RollProgressView view) {
        progressView = view;
        // The overlay gets a back-reference for the countdown, skip and mute.
        view.owner = this;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 贴片：播放一条广告
     */
    public void load(AdData ad, int totalDuration, int maxPlayDuration) {
        // The countdown uses the shorter limit: a total of 30000 with a 15000 cap gives 15000 ms.
        remainDuration = Math.min(totalDuration, maxPlayDuration);
        // A player is built only when none exists; after reset, the next load builds a new one.
        if (player == null) {
            player = new PlayerController(getContext(), true);
            player.setListener(this);
            player.setClickCallback(new Callback<ClickBean>() {
                @Override
                public void onCallback(ClickBean clickBean) {
                    if (rollCallback != null) {
                        rollCallback.onClick(clickBean);
                    }
                }
            });
            // Index 0 keeps the video under the overlay.
            addView(player, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (progressView != null) {
            // The overlay's mute choice is applied to each new player before its ad starts.
            player.setMute(progressView.mute);
        }
        player.setAdData(ad);
    }

    /**
     * 换下一条前释放当前播放器
     */
    public void reset() {
        if (player != null) {
            // The player is released before it is removed, and nulling it lets load create a fresh
            // one.
            player.release();
            removeView(player);
            player = null;
        }
    }

    public void release() {
        reset();
    }

    void setMute(boolean mute) {
        if (player != null) {
            player.setMute(mute);
        }
    }

    /** 剩余秒数 */
    int getRemainSeconds() {
        // Remaining time is remainDuration minus the current position, cut to whole seconds and
        // never negative: 15000 − 6500 = 8500 gives 8.
        int position = player == null ? 0 : player.player.getCurrentPosition();
        return Math.max(0, (remainDuration - position) / 1000);
    }

    void skip() {
        if (rollCallback != null) {
            // Only status 11 is reported; this view does not stop the player itself.
            rollCallback.onStatus(11);
        }
    }

    void pause() {
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void onStart(int progress) {
    }

    @Override
    public void onStart() {
        if (rollCallback != null) {
            rollCallback.onStatus(3);
        }
        // Each started ad restarts the overlay's one-second countdown.
        if (progressView != null) {
            progressView.refresh();
        }
    }

    @Override
    public void onProgress(int progress) {
        if (rollCallback != null) {
            // Quarter marks 25, 50 and 75 are passed on unchanged.
            rollCallback.onProgress(progress);
        }
    }

    @Override
    public void onComplete(int progress) {
        if (rollCallback != null) {
            rollCallback.onStatus(10);
        }
    }

    @Override
    public void onStop() {
        if (rollCallback != null) {
            rollCallback.onStatus(7);
        }
    }

    @Override
    public void onError() {
        if (rollCallback != null) {
            rollCallback.onStatus(-1);
        }
    }
}
