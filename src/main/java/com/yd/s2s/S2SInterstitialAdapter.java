/*
 * Asks the ad server for one ad for this key at the interstitial manager's size and has
 * CommLayoutHelper build its view. The view is held until showInterstitialAd puts it in an
 * AdDialog. onAdViewReceived stores the view and signals onAdReady; showing reports onAdDisplay
 * right after the dialog opens and onAdClosed when it is dismissed.
 */
package com.yd.s2s;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.yd.base.adapter.AdViewAdRegistry;
import com.yd.base.adapter.AdViewInterstitialAdapter;
import com.yd.base.interfaces.AdViewInterstitialListener;
import com.yd.base.manager.AdViewInterstitialManager;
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
 * s2s 插屏: 向广告服务器要该广告位的平台广告, 展示时放进弹窗
 */
public class S2SInterstitialAdapter extends AdViewInterstitialAdapter implements ApiListener, OnYqAdListener {
    /**
     * The built ad view; non-null means ready, and it is cleared once handed to a dialog.
     */
    private View adView;

    public static void load(AdViewAdRegistry registry) {
        registry.registerClass("s2s_interstitial", S2SInterstitialAdapter.class);
    }

    @Override
    public void handle() {
        AdViewInterstitialManager interstitialManager = (AdViewInterstitialManager) manager;
        ConfigHelper.getInstance().requestConfig(key, interstitialManager.width, interstitialManager.height, 1, this);
    }

    @Override
    public boolean isIntersReady() {
        return adView != null;
    }

    @Override
    public void showInterstitialAd() {
        Activity activity = getActivity();
        if (adView == null || activity == null) return;
        AdDialog dialog = new AdDialog(activity, adView);
        // Cleared as soon as the dialog holds the view, so a second show call does nothing and
        // isIntersReady is false until another load.
        adView = null;
        // The dismiss listener is set before show, so even an immediate close reports onAdClosed.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (listener != null) ((AdViewInterstitialListener) listener).onAdClosed();
            }
        });
        dialog.show();
        if (listener != null) ((AdViewInterstitialListener) listener).onAdDisplay();
    }

    @Override
    public void onSuccess(AdRation adRation) {
        if (adRation == null || adRation.adInfos == null || adRation.adInfos.isEmpty()) {
            fail(7424, "暂无可用广告");
            return;
        }
        AdViewInterstitialManager interstitialManager = (AdViewInterstitialManager) manager;
        // Layout type 2 at the manager's width and height; the rewarded-video adapter uses the
        // same type at 0 by 0.
        new CommLayoutHelper().viewManager(contextRef, key, adRation.adInfos, 2, interstitialManager.width, interstitialManager.height, this);
    }

    @Override
    public void onFailed(String error) {
        // The server error is a plain string, so the failure code is 0.
        fail(0, error);
    }

    @Override
    public void onNativeAdReceived(List<AdInfoPoJo> list) {
    }

    @Override
    public void onAdViewReceived(View view) {
        adView = view;
        if (listener != null) ((AdViewInterstitialListener) listener).onAdReady();
    }

    @Override
    public void onAdFailed(YdError error) {
        fail(error.getCode(), error.getMsg());
    }

    @Override
    public void onAdClick(String url) {
        if (listener != null) ((AdViewInterstitialListener) listener).onAdClick(url);
    }
}
