/*
 * Results for the SDK's own ads: the ad list, a built view, a failure, or a click with its app
 * page.
 */
package com.yd.common.listener;

import android.view.View;

import com.yd.common.pojo.AdInfoPoJo;
import com.yd.config.exception.YdError;

import java.util.List;

/**
 * 自有广告渲染结果
 */
public interface OnYqAdListener {
    void onNativeAdReceived(List<AdInfoPoJo> list);

    void onAdViewReceived(View adView);

    void onAdFailed(YdError error);

    void onAdClick(String appPage);
}
