/*
 * Banner adapter registered as "gdt_banner": handle starts a load bound to the current activity,
 * and the network's callbacks are turned into icon-listener calls. The same banner view is handed
 * to the app and later destroyed.
 */
package com.yd.gdt;

import android.app.Activity;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.yd.base.adapter.AdViewAdRegistry;
import com.yd.base.adapter.AdViewAdapter;
import com.yd.base.interfaces.AdViewIconListener;

/**
 * 广点通横幅: 横幅视图经视图广告回调交给应用
 */
public class GdtBannerAdapter extends AdViewAdapter implements UnifiedBannerADListener {
    private UnifiedBannerView bannerView;

    public static void load(AdViewAdRegistry registry) {
        registry.registerClass("gdt_banner", GdtBannerAdapter.class);
    }

    @Override
    public void handle() {
        Activity activity = getActivity();
        // The banner needs an Activity, so without one fail is called with code 7426 and no load
        // starts.
        if (activity == null) {
            fail(7426, "banner needs an activity");
            return;
        }
        bannerView = new UnifiedBannerView(activity, key, this);
        bannerView.loadAD();
    }

    @Override
    public void onADReceive() {
        // The loaded banner view itself is what the app gets to place.
        if (listener != null) ((AdViewIconListener) listener).onAdDisplay(bannerView);
    }

    @Override
    public void onNoAD(AdError error) {
        fail(error.getErrorCode(), error.getErrorMsg());
    }

    @Override
    public void onADExposure() {
    }

    @Override
    public void onADClicked() {
        // No app page is known for a network click, so an empty string goes up.
        if (listener != null) ((AdViewIconListener) listener).onAdClick("");
    }

    @Override
    public void onADLeftApplication() {
    }

    @Override
    public void onADOpenOverlay() {
    }

    @Override
    public void onADCloseOverlay() {
    }

    @Override
    public void onADClosed() {
    }

    @Override
    public void destroy() {
        super.destroy();
        if (bannerView != null) bannerView.destroy();
    }
}
