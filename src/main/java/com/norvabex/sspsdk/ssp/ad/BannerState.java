/*
 * Holds the playback state of one video banner ad: a status code, the highest progress reached,
 * played time, visibility, a bitmap and the host's interaction listener. BannerAd creates it, and
 * VideoBannerView and its PlayerController receive it and update it as playback events arrive.
 */
package com.norvabex.sspsdk.ssp.ad;

import android.graphics.Bitmap;

import com.norvabex.sspsdk.IQyBanner;
import com.norvabex.sspsdk.ssp.model.AdData;

/**
 * 视频数据提供
 *
 */
public final class BannerState {
    private final AdData ad;
    private long time;
    private int status;
    private int progress;
    private boolean visible = true;
    private Bitmap bitmap;
    private IQyBanner.IAdInteractionListener listener;

    public BannerState(AdData ad) {
        this.ad = ad;
    }

    public final AdData getAd() {
        return this.ad;
    }

    public final int getProgress() {
        return this.progress;
    }

    public final int getStatus() {
        return this.status;
    }

    public final boolean isCompleted() {
        // Status 10 is the value VideoBannerView.onComplete sets.
        return this.status == 10;
    }

    public final Bitmap getBitmap() {
        return this.bitmap;
    }

    public final boolean isVisible() {
        return this.visible;
    }

    public final IQyBanner.IAdInteractionListener getListener() {
        return listener;
    }

    public final void reset() {
        // Assigns time directly rather than through setTime, so the ad's played time keeps its
        // last value; visibility, bitmap and listener are also left as they are.
        this.status = 0;
        this.progress = 0;
        this.time = 0L;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void updateProgress(int progress) {
        // Progress only rises: at 40, updateProgress(30) keeps 40 and updateProgress(60) stores
        // 60.
        if (progress > this.progress) {
            this.progress = progress;
        }
    }

    public final void setTime(long time) {
        this.time = time;
        // Mirrors the time into the ad as an int, so readers of the ad data see the same played
        // time.
        this.ad.setPlayedTime((int) time);
    }

    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public final void setListener(IQyBanner.IAdInteractionListener listener) {
        this.listener = listener;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }
}
