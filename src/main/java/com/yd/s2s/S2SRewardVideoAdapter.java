/*
 * Asks the ad server for one ad for this key with no size, builds its view through
 * CommLayoutHelper with layout type 2, and shows that view in an AdDialog when the app asks to
 * play. Readiness is signalled as onVideoPrepared, opening as onAdShow and dismissal as onAdClose.
 * No completion or reward callback is ever sent.
 */
package com.yd.s2s;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.yd.base.adapter.AdViewAdRegistry;
import com.yd.base.adapter.AdViewVideoAdapter;
import com.yd.base.interfaces.AdViewVideoListener;
import com.yd.base.rest.ConfigHelper;
import com.yd.common.helper.CommLayoutHelper;
import com.yd.common.listener.ApiListener;
import com.yd.common.listener.OnYqAdListener;
import com.yd.common.pojo.AdInfoPoJo;
import com.yd.common.pojo.AdRation;
import com.yd.common.widget.AdDialog;
import com.yd.config.exception.YdError;

import java.util.List;

/**
 * s2s 激励视频: 向广告服务器要该广告位的平台广告; 平台广告没有视频, 按插屏样式在弹窗中展示, 不发奖励
 */
public class S2SRewardVideoAdapter extends AdViewVideoAdapter implements ApiListener, OnYqAdListener {
    /**
     * Held between load and show; a non-null value is what isVideoReady reports, and
     * showRewardVideo clears it.
     */
    private View adView;

    public static void load(AdViewAdRegistry registry) {
        registry.registerClass("s2s_video", S2SRewardVideoAdapter.class);
    }

    @Override
    public void handle() {
        // Width and height are both 0 here, and the same zeros go to the layout helper.
        ConfigHelper.getInstance().requestConfig(key, 0, 0, 1, this);
    }

    @Override
    public boolean isVideoReady() {
        return adView != null;
    }

    @Override
    public void showRewardVideo() {
        Activity activity = getActivity();
        if (adView == null || activity == null) return;
        AdDialog dialog = new AdDialog(activity, adView);
        // Cleared before the dialog opens so the view is shown once; later calls return early
        // until another load.
        adView = null;
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (listener != null) ((AdViewVideoListener) listener).onAdClose();
            }
        });
        dialog.show();
        // onAdShow is sent right after show() is called, not on any separate exposure event.
        if (listener != null) ((AdViewVideoListener) listener).onAdShow();
    }

    @Override
    public void onSuccess(AdRation adRation) {
        if (adRation == null || adRation.adInfos == null || adRation.adInfos.isEmpty()) {
            fail(7424, "暂无可用广告");
            return;
        }
        new CommLayoutHelper().viewManager(contextRef, key, adRation.adInfos, 2, 0, 0, this);
    }

    @Override
    public void onFailed(String error) {
        fail(0, error);
    }

    @Override
    public void onNativeAdReceived(List<AdInfoPoJo> list) {
    }

    @Override
    public void onAdViewReceived(View view) {
        adView = view;
        if (listener != null) ((AdViewVideoListener) listener).onVideoPrepared();
    }

    @Override
    public void onAdFailed(YdError error) {
        fail(error.getCode(), error.getMsg());
    }

    @Override
    public void onAdClick(String url) {
        if (listener != null) ((AdViewVideoListener) listener).onAdClick(url);
    }
}
