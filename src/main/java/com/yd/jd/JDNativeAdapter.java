/*
 * Loads one feed ad from the Jad SDK, sized from the native manager's pixel dimensions, and hands
 * the SDK-rendered view to the app as a one-item native list. handle starts the request, and the
 * SDK then calls back into this same object as its JadListener. Load and render failures go to
 * fail, while render success and clicks go to the native listener. Load success and exposure need
 * no action, because the view only arrives at render time.
 */
package com.yd.jd;

import android.app.Activity;
import android.view.View;

import com.jd.ad.sdk.imp.JadListener;
import com.jd.ad.sdk.imp.feed.JadFeed;
import com.jd.ad.sdk.work.JadPlacementParams;
import com.yd.base.adapter.AdViewAdRegistry;
import com.yd.base.adapter.AdViewAdapter;
import com.yd.base.interfaces.AdViewNativeListener;
import com.yd.base.manager.AdViewNativeManager;
import com.yd.common.pojo.ViewNativePojo;
import com.yd.common.pojo.YdNativePojo;

import java.util.Collections;

/**
 * 京东原生广告: 一次一条渲染好的信息流视图, 不足的数量由管理器向下一个渠道要
 */
public class JDNativeAdapter extends AdViewAdapter implements JadListener {

    public static void load(AdViewAdRegistry registry) {
        registry.registerClass("jd_native", JDNativeAdapter.class);
    }

    @Override
    public void handle() {
        Activity activity = getActivity();
        if (activity == null) {
            fail(7426, "native needs an activity");
            return;
        }
        AdViewNativeManager nativeManager = (AdViewNativeManager) manager;
        // Manager width and height are in pixels and are divided by density to give dp for
        // setSize; for example, 1080 px at density 3.0 gives 360.
        float density = activity.getResources().getDisplayMetrics().density;
        new JadFeed(activity, new JadPlacementParams.Builder().setPlacementId(key)
                .setSize(nativeManager.width / density, nativeManager.height / density).build(), this).loadAd();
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
        if (listener != null) {
            ((AdViewNativeListener) listener).onAdDisplay(Collections.<YdNativePojo>singletonList(new ViewNativePojo(view)));
        }
    }

    @Override
    public void onAdRenderFailed(int code, String message) {
        fail(code, message);
    }

    @Override
    public void onAdExposure() {
    }

    @Override
    public void onAdClicked() {
        // Click index 0 is used because this adapter only ever delivers a one-element list.
        if (listener != null) ((AdViewNativeListener) listener).onAdClick(0, "");
    }

    @Override
    public void onAdDismissed() {
    }
}
