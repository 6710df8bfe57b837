/*
 * Handles the result of a banner express ad load for a TTAdView and carries the position code and
 * frame number on to the owner's setAdListeners. On error it marks the owner loaded and failed,
 * shows the fallback image and reports page 2. On success it swaps the placeholder image for the
 * banner container, then stores and renders the first ad.
 */
package com.ralmenix.smartcommunity.widget.ttad;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.ralmenix.smartcommunity.util.DebugLog;

import java.util.List;

class TTAdBannerLoadListener implements TTAdNative.NativeExpressAdListener {
    final TTAdView owner;
    final String posionCode;
    final int frameNum;

    TTAdBannerLoadListener(TTAdView owner,String posionCode,int frameNum){
        this.owner = owner;
        this.posionCode = posionCode;
        this.frameNum = frameNum;
    }

    @Override
    public void onError(int code, String message) {
        DebugLog.info("ttad", "load error : " + code + ", " + message);
        // With both flags set, later setSource calls on the owner show the fallback again instead
        // of requesting a new ad.
        owner.loaded = true;
        owner.loadFailed = true;

        owner.bannerContainer.removeAllViews();
        owner.showFallback();
        if(owner.callback != null){
            owner.callback.onPageSelected(2);
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        DebugLog.debug("ttad","onNativeExpressAdLoad");
        // Set before the empty check, so an empty result counts as a finished, successful load:
        // setSource will neither reload nor show the fallback.
        owner.loaded = true;
        owner.loadFailed = false;
        if (ads == null || ads.size() == 0) {
            return;
        }
        owner.defaultImage.setVisibility(View.GONE);
        owner.bannerContainer.setVisibility(View.VISIBLE);
        owner.expressAd = ads.get(0);
        owner.setAdListeners(owner.expressAd,posionCode,frameNum);
        owner.renderTime = System.currentTimeMillis();
        owner.expressAd.render();  //调用render后，等待广告渲染成功回调
    }
}
