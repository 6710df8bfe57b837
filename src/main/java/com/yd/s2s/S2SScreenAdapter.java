/*
 * Asks the ad server for one splash ad for this key with no size, builds its view through
 * CommLayoutHelper with layout type 99, and places it in the screen manager's container. Timing
 * and skipping are driven from here: once the view is added, the manager's ticker starts and its
 * skip view, if present, calls skipAd. Display is reported last, after this setup.
 */
package com.yd.s2s;

import android.view.View;

import com.yd.base.adapter.AdViewAdRegistry;
import com.yd.base.adapter.AdViewAdapter;
import com.yd.base.interfaces.AdViewScreenListener;
import com.yd.base.manager.AdViewScreenManager;
import com.yd.base.rest.ConfigHelper;
import com.yd.common.helper.CommLayoutHelper;
import com.yd.common.listener.ApiListener;
import com.yd.common.listener.OnYqAdListener;
import com.yd.common.pojo.AdInfoPoJo;
import com.yd.common.pojo.AdRation;
import com.yd.config.exception.YdError;

import java.util.List;

/**
 * s2s 开屏: 向广告服务器要该广告位的平台广告, 放进开屏管理器的容器, 由管理器倒计时和跳过
 */
public class S2SScreenAdapter extends AdViewAdapter implements ApiListener, OnYqAdListener {

    public static void load(AdViewAdRegistry registry) {
        registry.registerClass("s2s_screen", S2SScreenAdapter.class);
    }

    @Override
    public void handle() {
        ConfigHelper.getInstance().requestConfig(key, 0, 0, 1, this);
    }

    @Override
    public void onSuccess(AdRation adRation) {
        if (adRation == null || adRation.adInfos == null || adRation.adInfos.isEmpty()) {
            fail(7424, "暂无可用广告");
            return;
        }
        new CommLayoutHelper().viewManager(contextRef, key, adRation.adInfos, 99, 0, 0, this);
    }

    @Override
    public void onFailed(String error) {
        fail(0, error);
    }

    @Override
    public void onNativeAdReceived(List<AdInfoPoJo> list) {
    }

    @Override
    public void onAdViewReceived(View adView) {
        final AdViewScreenManager screenManager = (AdViewScreenManager) manager;
        // With no listener or no container the view is dropped without any failure report.
        if (listener == null || screenManager.viewGroup == null) return;
        screenManager.viewGroup.removeAllViews();
        screenManager.viewGroup.addView(adView);
        // startTicker runs only after the view is in the container, so the manager's ticker starts
        // once the ad is attached.
        screenManager.startTicker();
        if (screenManager.skipView != null) {
            screenManager.skipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Skipping is handed to the manager's skipAd; this adapter sends no skip event
                    // itself.
                    screenManager.skipAd();
                }
            });
        }
        ((AdViewScreenListener) listener).onAdDisplay();
    }

    @Override
    public void onAdFailed(YdError error) {
        fail(error.getCode(), error.getMsg());
    }

    @Override
    public void onAdClick(String url) {
        if (listener != null) ((AdViewScreenListener) listener).onAdClick(url);
    }
}
