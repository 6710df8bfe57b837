/*
 * Carries Baidu banner callbacks into the flags of one BaiduAdBannerView. A failure marks the load
 * as finished and failed and swaps in the fallback image, ready marks it finished, and show marks
 * it shown. Switch, click and close do nothing.
 */
package com.ralmenix.smartcommunity.util.BaiduAd;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.ralmenix.smartcommunity.util.DebugLog;

import org.json.JSONObject;

class BannerAdListener implements AdViewListener {
    final BaiduAdBannerView bannerView;

    BannerAdListener(BaiduAdBannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public void onAdFailed(String reason) {
        // Setting both flags lets a later setSource for the same bean go straight to
        // showFallbackImage without loading again.
        bannerView.adReady = true;
        bannerView.adFailed = true;
        bannerView.showFallbackImage();

        DebugLog.error("===ww-", "ad banner load fail");
        DebugLog.error("===ww-", reason);
    }

    @Override
    public void onAdSwitch() {
    }

    @Override
    public void onAdShow(JSONObject jsonObject) {
        bannerView.adShown = true;
    }

    @Override
    public void onAdReady(AdView adView) {
        bannerView.adReady = true;
    }

    @Override
    public void onAdClick(JSONObject jsonObject) {

    }

    @Override
    public void onAdClose(JSONObject jsonObject) {

    }
}
