/*
 * Loads a Jad splash ad sized to the screen manager's container and, once the SDK has rendered it,
 * swaps it into that container. handle needs both an activity and the container up front and fails
 * with 7426 otherwise. Later callbacks map the SDK's exposure, click and dismiss events onto the
 * screen listener's display, click and skipped.
 */
package com.yd.jd;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.jd.ad.sdk.imp.JadListener;
import com.jd.ad.sdk.imp.splash.JadSplash;
import com.jd.ad.sdk.work.JadPlacementParams;
import com.yd.base.adapter.AdViewAdRegistry;
import com.yd.base.adapter.AdViewAdapter;
import com.yd.base.interfaces.AdViewScreenListener;
import com.yd.base.manager.AdViewScreenManager;

/**
 * 京东开屏: 渲染好的开屏视图放进开屏管理器的容器
 */
public class JDSpreadAdapter extends AdViewAdapter implements JadListener {

    public static void load(AdViewAdRegistry registry) {
        registry.registerClass("jd_spread", JDSpreadAdapter.class);
    }

    @Override
    public void handle() {
        Activity activity = getActivity();
        ViewGroup container = ((AdViewScreenManager) manager).viewGroup;
        if (activity == null || container == null) {
            fail(7426, "splash needs an activity and a container");
            return;
        }
        float density = activity.getResources().getDisplayMetrics().density;
        // Container size is read at request time, and a container not yet laid out reports 0 by 0,
        // so the requested dp size is zero; a 1080x1920 px container at density 3.0 gives 360x640.
        new JadSplash(activity, new JadPlacementParams.Builder().setPlacementId(key)
                .setSize(container.getWidth() / density, container.getHeight() / density).build(), this).loadAd();
    }

    @Override
    public void onAdLoadSuccess() {
    }

    @Override
    public void onAdLoadFailed(int code, String message) {
        fail(code, message);
    }

    @Override
    public void onAdRenderSuccess(View view) {
        ViewGroup container = ((AdViewScreenManager) manager).viewGroup;
        if (listener == null || container == null) return;
        // Existing children are cleared so the ad view is the container's only content; with no
        // listener the rendered view is never added.
        container.removeAllViews();
        container.addView(view);
    }

    @Override
    public void onAdRenderFailed(int code, String message) {
        fail(code, message);
    }

    @Override
    public void onAdExposure() {
        if (listener != null) ((AdViewScreenListener) listener).onAdDisplay();
    }

    @Override
    public void onAdClicked() {
        if (listener != null) ((AdViewScreenListener) listener).onAdClick("");
    }

    @Override
    public void onAdDismissed() {
        if (listener != null) ((AdViewScreenListener) listener).onAdSkipped();
    }
}
