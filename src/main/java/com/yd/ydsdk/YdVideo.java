/*
 * Public entry for rewarded video. The Builder collects the context, slot key and listener, and
 * each request makes a fresh AdViewVideoManager that does the loading. isReady and show go to the
 * current manager, so they act on the latest request only.
 */
package com.yd.ydsdk;

import android.content.Context;

import com.yd.base.interfaces.AdViewVideoListener;
import com.yd.base.manager.AdViewVideoManager;

import java.lang.ref.WeakReference;

/**
 * 激励视频广告
 */
public class YdVideo {
    /**
     * Held weakly so that a YdVideo kept after its activity ends does not keep that activity
     * alive.
     */
    private final WeakReference<Context> contextRef;
    private final String key;
    private final AdViewVideoListener listener;
    private AdViewVideoManager manager;

    private YdVideo(Builder builder) {
        contextRef = new WeakReference<>(builder.context);
        key = builder.key;
        listener = builder.listener;
    }

    public void requestRewardVideo() {
        // The previous manager is destroyed first, so only one request is live at a time.
        if (manager != null) manager.destroy();
        manager = new AdViewVideoManager();
        manager.requestAd(contextRef, key, listener);
    }

    public boolean isReady() {
        // False before the first request, since no manager exists yet.
        return manager != null && manager.isReady();
    }

    public void show() {
        if (manager != null) manager.show();
    }

    public static class Builder {
        private final Context context;
        private String key;
        private AdViewVideoListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Builder setVideoListener(AdViewVideoListener listener) {
            this.listener = listener;
            return this;
        }

        public YdVideo build() {
            return new YdVideo(this);
        }
    }
}
