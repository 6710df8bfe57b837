/*
 * Forwards click and exposure events of one ExpressResponse to the flow callback of its
 * BaiduExpressAd; render and union-click events are only logged. Each forwarded event builds a new
 * FnFlowData around the response's express view, so the callback gets a fresh wrapper per event
 * rather than the object delivered by onLoaded.
 */
package com.fn.sdk.library;

import android.view.View;

import com.baidu.mobads.sdk.api.ExpressResponse;
import com.fn.sdk.api.flow.model.FnFlowData;

public class BaiduExpressInteractionListener implements ExpressResponse.ExpressInteractionListener { public final ExpressResponse response;
public final BaiduExpressAd ad;

public BaiduExpressInteractionListener(BaiduExpressAd ad, ExpressResponse response) {
        super();
        this.ad = ad;
        this.response = response; }

@Override
public void a() {
        SdkLog.logDebugWithTag(ad.logTag, "onADClicked");
// The type value 8 is the same one the load adapter uses for these items.
FnFlowData flowData = new FnFlowData(8);
        flowData.setViews(response.getExpressAdView());
        // A null callback skips delivery, but the debug line above has already been written.
        if (null != BaiduExpressAd.getCallback(ad)) {
        BaiduExpressAd.getCallback(ad).onClick(flowData, BaiduExpressAd.getAdInfo(ad));
        }
        }

@Override
public void a(View view, float width, float height) {
        SdkLog.logDebugWithTag(ad.logTag, "onAdRenderSuccess");
        }

@Override
public void a(View view, String message, int code) {
        SdkLog.logDebugWithTag(ad.logTag, "onAdRenderFail");
        }

@Override
public void b() {
        SdkLog.logDebugWithTag(ad.logTag, "onADExposure");
FnFlowData flowData = new FnFlowData(8);
        flowData.setViews(response.getExpressAdView());
        if (null != BaiduExpressAd.getCallback(ad)) {
        BaiduExpressAd.getCallback(ad).onExposure(flowData, BaiduExpressAd.getAdInfo(ad));
        }
        }

@Override
public void c() {
        SdkLog.logDebugWithTag(ad.logTag, "onAdUnionClick");
        }
        }
