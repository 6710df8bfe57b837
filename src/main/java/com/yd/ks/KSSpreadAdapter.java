/*
 * Loads a Ks splash for the numeric placement key and places the SDK's view into the screen
 * manager's container. The object is both load listener and splash interaction listener, and the
 * view is requested with this as its listener. Show start, click, show end and skip therefore
 * reach the screen listener as display, click and skipped. Load and show errors go to fail.
 */
package com.yd.ks;

import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.yd.base.adapter.AdViewAdRegistry;
import com.yd.base.adapter.AdViewAdapter;
import com.yd.base.interfaces.AdViewScreenListener;
import com.yd.base.manager.AdViewScreenManager;

/**
 * 快手开屏: 开屏视图放进开屏管理器的容器
 */
public class KSSpreadAdapter extends AdViewAdapter implements KsLoadManager.SplashScreenAdListener, KsSplashScreenAd.SplashScreenAdInteractionListener {

    public static void load(AdViewAdRegistry registry) {
        registry.registerClass("ks_spread", KSSpreadAdapter.class);
    }

    @Override
    public void handle() {
        try {
            KsAdSDK.getLoadManager().loadSplashScreenAd(new KsScene.Builder(Long.parseLong(key)).build(), this);
        } catch (NumberFormatException e) {
            fail(7426, "ks posId error: " + key);
        }
    }

    @Override
    public void onRequestResult(int adNumber) {
    }

    @Override
    public void onSplashScreenAdLoad(KsSplashScreenAd ad) {
        ViewGroup container = ((AdViewScreenManager) manager).viewGroup;
        // Without a listener or a live context the loaded ad is dropped with no report, whereas a
        // missing container fails with 7426.
        if (listener == null || contextRef.get() == null) return;
        if (container == null) {
            fail(7426, "splash needs a container view");
            return;
        }
        // Old children are removed so the splash view is alone in the container.
        container.removeAllViews();
        container.addView(ad.getView(contextRef.get(), this));
    }

    @Override
    public void onError(int code, String message) {
        fail(code, message);
    }

    @Override
    public void onAdShowStart() {
        if (listener != null) ((AdViewScreenListener) listener).onAdDisplay();
    }

    @Override
    public void onAdClicked() {
        if (listener != null) ((AdViewScreenListener) listener).onAdClick("");
    }

    @Override
    public void onAdShowEnd() {
        // Both show end and onSkippedAd report onAdSkipped, so the app gets the same event whether
        // the splash ran out or was skipped.
        if (listener != null) ((AdViewScreenListener) listener).onAdSkipped();
    }

    @Override
    public void onSkippedAd() {
        if (listener != null) ((AdViewScreenListener) listener).onAdSkipped();
    }

    @Override
    public void onAdShowError(int code, String message) {
        fail(code, message);
    }

    @Override
    public void onDownloadTipsDialogShow() {
    }

    @Override
    public void onDownloadTipsDialogDismiss() {
    }

    @Override
    public void onDownloadTipsDialogCancel() {
    }
}
