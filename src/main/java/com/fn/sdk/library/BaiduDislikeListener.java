/*
 * Handles the dislike events of one Baidu express ad. Opening the dislike window is treated as
 * closing the ad: the response's express view is wrapped in flow data of type 8 and passed to the
 * ad's flow callback together with its AdInfo. Item clicks and window close are only logged.
 */
package com.fn.sdk.library;

import com.baidu.mobads.sdk.api.ExpressResponse;
import com.fn.sdk.api.flow.model.FnFlowData;

public class BaiduDislikeListener implements ExpressResponse.ExpressDislikeListener {

    public final BaiduExpressAd ad;
    public final ExpressResponse response;

    public BaiduDislikeListener(BaiduExpressAd ad, ExpressResponse response) {
        this.ad = ad;
        this.response = response;
    }

    @Override
    public void onDislikeWindowShow() {
        SdkLog.logDebugWithTag(BaiduExpressAd.getLogTag(ad), "onDislikeWindowShow");
        SdkLog.logDebugWithTag(BaiduExpressAd.getLogTag(ad), "onADClosed");
        FnFlowData data = new FnFlowData(8);
        data.setViews(response.getExpressAdView());
        if(BaiduExpressAd.getCallback(ad) != null){
            BaiduExpressAd.getCallback(ad).onClose(data,BaiduExpressAd.getAdInfo(ad));
        }
    }

    @Override
    public void onDislikeItemClick(String s) {
        SdkLog.logDebugWithTag(BaiduExpressAd.getLogTag(ad), "onDislikeItemClick");
    }

    @Override
    public void onDislikeWindowClose() {
        SdkLog.logDebugWithTag(BaiduExpressAd.getLogTag(ad), "onDislikeWindowClose");
    }
}
