package com.fn.sdk.library;

import android.text.TextUtils;

import java.util.List;

/**
 * Forwards interstitial channel events to the handler of InterstitialAd2, and reports them:
 * 1 cached, 2 open, 3 exposure, 4 click, 5 close, 6 error (ErrorInfo).
 */
public class InterstitialAdEventListener implements AdEventCallback {
    public final InterstitialAd2 owner;

    public InterstitialAdEventListener(InterstitialAd2 owner) {
        this.owner = owner;
    }

    @Override
    public void onAdRequest(AdInfo adInfo) {
        ReportStore.submitAsync(adInfo);
    }

    @Override
    public void onAdLoaded(AdInfo adInfo) {
        InterstitialAd2.postReady(owner, owner.handler, 1, adInfo);
    }

    @Override
    public void onAdOpened(AdInfo adInfo) {
        InterstitialAd2.postStatus(owner, owner.handler, 2, adInfo);
    }

    @Override
    public void onAdExposure(AdInfo adInfo) {
        InterstitialReporter.reportEvent(1, new ErrorReport(adInfo));
        InterstitialAd2.postUpdate(owner, owner.handler, 3, adInfo);
        ReportStore.uploadReports(InterstitialAd2.getActivity(owner));
    }

    @Override
    public void onAdClicked(AdInfo adInfo) {
        InterstitialReporter.reportEvent(3, new ErrorReport(adInfo));
        InterstitialAd2.postEvent(owner, owner.handler, 4, adInfo);
    }

    @Override
    public void onAdDismissed(AdInfo adInfo) {
        InterstitialAd2.postCancel(owner, owner.handler, 5, adInfo);
        ReportStore.uploadReports(InterstitialAd2.getActivity(owner));
    }

    @Override
    public void onError(String requestId, int code, String message) {
        // 有订单号时才上报错误
        if (!TextUtils.isEmpty(InterstitialAd2.getOrderId(owner))) {
            InterstitialReporter.reportEvent(2, new ErrorReport(InterstitialAd2.getOrderId(owner), code, message, InterstitialAd2.getPlacementId(owner)));
        }
        InterstitialAd2.postFailure(owner, owner.handler, 6, new ErrorInfo(requestId, code, message));
        ReportStore.uploadReports(InterstitialAd2.getActivity(owner));
    }

    @Override
    public void onErrorWithChannels(String requestId, int code, String message, List<AdInfo> adInfos) {
        if (!TextUtils.isEmpty(InterstitialAd2.getOrderId(owner))) {
            InterstitialReporter.reportEvent(2, new ErrorReport(InterstitialAd2.getOrderId(owner), code, message, InterstitialAd2.getPlacementId(owner)), adInfos);
        }
        InterstitialAd2.postResult(owner, owner.handler, 6, new ErrorInfo(requestId, code, message));
        ReportStore.uploadReports(InterstitialAd2.getActivity(owner));
    }

    @Override
    public void onTimeOut(String requestId, int code, String message) {
        InterstitialAd2.postNotice(owner, owner.handler, 6, new ErrorInfo(requestId, code, message));
    }
}
