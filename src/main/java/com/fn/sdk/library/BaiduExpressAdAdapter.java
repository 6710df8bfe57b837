/*
 * Turns the load result of an express request into FnFlowData items for the owning
 * BaiduExpressAd's flow callback, and turns a load failure into an error report. A non-empty list
 * first passes checkAndDispatch on the inherited callback. It is then wrapped one view per item,
 * delivered through onLoaded, and finally handed back to the ad through renderAds. The other
 * callbacks only log.
 */
package com.fn.sdk.library;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.fn.sdk.api.flow.model.FnFlowData;

import java.util.ArrayList;
import java.util.List;

public class BaiduExpressAdAdapter implements BaiduNativeManager.ExpressAdListener { public final BaiduExpressAd ad;

public BaiduExpressAdAdapter(BaiduExpressAd ad) {
        super();
        this.ad = ad; }

@Override
public void a() {
        SdkLog.logDebugWithTag(ad.logTag, "onLpClosed");
        }


@Override
public void a(int errCode, String reason) {
        SdkLog.logDebugWithTag(ad.logTag, "xxx onRenderFail:[" + errCode + "]" + reason);
        }

@Override
public void a(List<ExpressResponse> expressResponses) {
        // A null or empty list is dropped silently: nothing is dispatched, reported or rendered.
        if (expressResponses != null && expressResponses.size() > 0) {
// checkAndDispatch is keyed by channel number, slot id and the third-party app and ad ids; when it
// returns false the responses are neither delivered nor rendered.
if (ad.callback.checkAndDispatch(BaiduExpressAd.getAdInfo(ad).getChannelNumber(), BaiduExpressAd.getSlotId(ad), BaiduExpressAd.getAdInfo(ad).getThirdAppId(), BaiduExpressAd.getAdInfo(ad).getThirdAdsId())) {
        SdkLog.logDebugWithTag(ad.logTag, "onADLoad");
int size = expressResponses.size();
List<FnFlowData> flowDataList = new ArrayList<>();
        for (int i = 0; i < size; i ++) {
ExpressResponse response = expressResponses.get(i);
        FnFlowData flowData = new FnFlowData(8);
        flowData.setViews(response.getExpressAdView());
        flowDataList.add(flowData);
        }
        if (null != BaiduExpressAd.getCallback(ad)) {
        BaiduExpressAd.getCallback(ad).onLoaded(flowDataList, BaiduExpressAd.getAdInfo(ad));
        }
        // renderAds receives the raw responses only after onLoaded has been called with the
        // wrapped views.
        ad.renderAds(expressResponses);
        }
        }
        }

@Override
public void b() {
        SdkLog.logDebugWithTag(ad.logTag, "onVideoDownloadFailed");
        }

@Override
public void b(int code, String msg) {
        // The reported code is fixed at 107, and the SDK's own code and message appear only inside
        // the formatted text; the same failure is then logged as an SdkError.
        ad.callback.reportError(BaiduExpressAd.getAdInfo(ad).getChannelNumber(), BaiduExpressAd.getSlotId(ad), BaiduExpressAd.getAdInfo(ad).getThirdAppId(), BaiduExpressAd.getAdInfo(ad).getThirdAdsId(), 107, ErrorMessageFormatter.formatErrorMessage(BaiduExpressAd.getAdInfo(ad).getChannelName(), BaiduExpressAd.getAdInfo(ad).getChannelNumber(), code, msg), true);
        SdkLog.logErrorWithTag(ad.logTag, new SdkError(107, String.format("onNoAD: on ad error, %d, %s", code, msg)));
        }

@Override
public void c() {
        SdkLog.logDebugWithTag(ad.logTag, "onVideoDownloadSuccess");
        }
        }
