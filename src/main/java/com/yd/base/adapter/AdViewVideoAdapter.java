package com.yd.base.adapter;

/**
 * A reward video adapter: the video is loaded by handle and played when the app asks.
 */
public abstract class AdViewVideoAdapter extends AdViewAdapter {
    public abstract boolean isVideoReady();

    public abstract void showRewardVideo();
}
