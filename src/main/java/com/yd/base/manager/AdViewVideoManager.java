/*
 * Loads and plays a reward video. requestAd stores the context and key, registers the listener
 * under _video, then asks ConfigHelper for the networks. On success the first ration is requested
 * and the rest are kept for rollover, or s2s is used when none is listed. isReady and show act on
 * the current adapter only when it is a video adapter.
 */
package com.yd.base.manager;

import android.content.Context;

import com.yd.base.adapter.AdViewVideoAdapter;
import com.yd.base.interfaces.AdViewVideoListener;
import com.yd.base.rest.ConfigHelper;
import com.yd.common.listener.ApiListener;
import com.yd.common.pojo.AdRation;
import com.yd.config.exception.YdError;

import java.lang.ref.WeakReference;

/**
 * 激励视频广告管理器: 配置给出的渠道加载视频, show 时由该渠道播放
 */
public class AdViewVideoManager extends AdViewManager {

    public void requestAd(WeakReference<Context> contextRef, final String key, final AdViewVideoListener listener) {
        this.contextRef = contextRef;
        this.key = key;
        // Registered before the config call because requestAd(ration, suffix) reads the listener
        // back from the shared map.
        setAdListener(key, "_video", listener);
        // Asks for one ad, with zero width and height.
        ConfigHelper.getInstance().requestConfig(key, 0, 0, 1, new ApiListener() {
            @Override
            public void onSuccess(AdRation adRation) {
                // A null configuration ends the request without telling the listener.
                if (adRation == null) return;
                uuid = adRation.uuid;
                if (adRation.advertiser != null && adRation.advertiser.size() > 0) {
                    requestAd(selectRation(adRation.advertiser), "_video");
                } else {
                    doS2sMode("_video");
                }
            }

            @Override
            public void onFailed(String error) {
                // Uses the listener parameter directly rather than the shared map.
                if (listener == null) return;
                listener.onAdFailed(new YdError(error));
            }
        });
    }

    public boolean isReady() {
        // False when there is no adapter yet or it is not a video adapter.
        return adapter instanceof AdViewVideoAdapter && ((AdViewVideoAdapter) adapter).isVideoReady();
    }

    public void show() {
        // Does nothing until a video adapter is loaded.
        if (adapter instanceof AdViewVideoAdapter) {
            ((AdViewVideoAdapter) adapter).showRewardVideo();
        }
    }
}
