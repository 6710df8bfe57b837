/*
 * Receives the callbacks of the native express ad request that TencentBannerAdView.loadAd starts,
 * and writes the outcome into that view's package-private fields. On failure it marks the view
 * loaded and failed, switches the view to its fallback image and reports 2 to the load listener.
 * On success it swaps the new ad view into rootLayout, centers it and reports 1. Render success
 * sets isRendered, and the other callbacks only log.
 */
package com.ralmenix.smartcommunity.widget.TencentAd;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ralmenix.smartcommunity.util.DebugLog;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

class TencentBannerAdListener implements NativeExpressAD.NativeExpressADListener {
    final TencentBannerAdView bannerView;
    TencentBannerAdListener(TencentBannerAdView bannerView){
        this.bannerView = bannerView;
    }
    /**
     * 广告加载失败时调用
     */
    @Override
    public void onNoAD(AdError error) {
        // isLoaded is set on failure too, so a later setSourceData on this view does not request
        // again. Because loadFailed is also set, that later call shows the fallback image instead.
        bannerView.isLoaded = true;
        bannerView.loadFailed = true;
        bannerView.showFallbackImage();
        if (bannerView.loadListener != null){
            bannerView.loadListener.onPageSelected(2);
        }
        DebugLog.error(TencentBannerAdView.logTag, String.format("onADError, error code: %d, error msg: %s",
                error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 请求广告数据成功后调用
     */
    @Override
    public void onADLoaded(List<NativeExpressADView> adList) {
        bannerView.isLoaded = true;
        DebugLog.error(TencentBannerAdView.logTag, "onADLoaded: " + adList.size());
        // The previous ad view, if there is one, is destroyed before the field is replaced.
        if (bannerView.adView != null){
            bannerView.adView.destroy();
        }
        // Only the first ad is used, and loadAd asks for a single ad with loadAD(1).
        bannerView.adView = adList.get(0);
        bannerView.adView.render();

        // Adding the view to rootLayout, which is a RelativeLayout, gives it RelativeLayout
        // params, and the cast below depends on that.
        bannerView.rootLayout.addView(bannerView.adView);
        // 水平居中
        ViewGroup.LayoutParams layoutParams = bannerView.adView.getLayoutParams();
        RelativeLayout.LayoutParams params = ((RelativeLayout.LayoutParams)layoutParams);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bannerView.adView.setLayoutParams(params);
        if (bannerView.loadListener != null){
            bannerView.loadListener.onPageSelected(1);
        }

    }

    /**
     * 广告状态：点击
     */
    @Override
    public void onADClicked(NativeExpressADView adView) {
        DebugLog.error(TencentBannerAdView.logTag, "onADClicked");

    }

    /**
     * 广告状态：关闭
     */
    @Override
    public void onADClosed(NativeExpressADView adView) {
        DebugLog.error(TencentBannerAdView.logTag, "onADClosed");
    }

    /**
     * 广告状态：渲染失败
     */
    @Override
    public void onRenderFail(NativeExpressADView adView) {
        DebugLog.error(TencentBannerAdView.logTag, "onRenderFail");
    }

    /**
     * 广告状态：曝光
     */
    @Override
    public void onADExposure(NativeExpressADView adView) {
        DebugLog.error(TencentBannerAdView.logTag, "onADExposure");

    }

    /**
     * 广告状态：渲染成功
     */
    @Override
    public void onRenderSuccess(NativeExpressADView adView) {
        // Only this callback sets isRendered; reset and the first bind of a bean clear it.
        bannerView.isRendered = true;
        DebugLog.error(TencentBannerAdView.logTag, "onRenderSuccess");
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
        DebugLog.info(TencentBannerAdView.logTag, "onADLeftApplication");
    }
}
