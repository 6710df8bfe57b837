/*
 * Asks the ad server, through ConfigHelper, for one ad for this key at the icon manager's size,
 * then has CommLayoutHelper build a view from the returned ad infos. The view comes back through
 * onAdViewReceived and goes straight to the icon listener, and clicks pass their url through.
 * Request failures, empty results and layout errors each end in fail.
 */
package com.yd.s2s;

import android.view.View;

import com.yd.base.adapter.AdViewAdRegistry;
import com.yd.base.adapter.AdViewAdapter;
import com.yd.base.interfaces.AdViewIconListener;
import com.yd.base.manager.AdViewIconManager;
import com.yd.base.rest.ConfigHelper;
import com.yd.common.helper.CommLayoutHelper;
import com.yd.common.listener.ApiListener;
import com.yd.common.listener.OnYqAdListener;
import com.yd.common.pojo.AdInfoPoJo;
import com.yd.common.pojo.AdRation;
import com.yd.config.exception.YdError;

import java.util.List;

/**
 * s2s 横幅: 向广告服务器要该广告位的平台广告, 做成横幅视图经视图广告回调交给应用
 */
public class S2SBannerAdapter extends AdViewAdapter implements ApiListener, OnYqAdListener {

    public static void load(AdViewAdRegistry registry) {
        registry.registerClass("s2s_banner", S2SBannerAdapter.class);
    }

    @Override
    public void handle() {
        AdViewIconManager iconManager = (AdViewIconManager) manager;
        ConfigHelper.getInstance().requestConfig(key, iconManager.width, iconManager.height, 1, this);
    }

    @Override
    public void onSuccess(AdRation adRation) {
        if (adRation == null || adRation.adInfos == null || adRation.adInfos.isEmpty()) {
            fail(7424, "暂无可用广告");
            return;
        }
        AdViewIconManager iconManager = (AdViewIconManager) manager;
        // Layout type 1 is passed here; S2SIconAdapter repeats this step with 8, which is the only
        // difference between the two.
        new CommLayoutHelper().viewManager(contextRef, key, adRation.adInfos, 1, iconManager.width, iconManager.height, this);
    }

    @Override
    public void onFailed(String error) {
        // The request error is only a string, so the failure code is 0.
        fail(0, error);
    }

    @Override
    public void onNativeAdReceived(List<AdInfoPoJo> list) {
    }

    @Override
    public void onAdViewReceived(View adView) {
        if (listener != null) ((AdViewIconListener) listener).onAdDisplay(adView);
    }

    @Override
    public void onAdFailed(YdError error) {
        fail(error.getCode(), error.getMsg());
    }

    @Override
    public void onAdClick(String url) {
        if (listener != null) ((AdViewIconListener) listener).onAdClick(url);
    }
}
