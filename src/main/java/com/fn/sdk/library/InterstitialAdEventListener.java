/*
 * Handles channel events for the current load of InterstitialManager. Each event is posted to the
 * manager's handler through one of its post* helpers, which all send the same message. Exposure,
 * click and error are also reported through InterstitialReporter. Exposure, dismissal and error
 * then upload stored reports with the manager's activity, and a request submits its AdInfo to
 * ReportStore.
 */
package com.fn.sdk.library;

import android.text.TextUtils;

import java.util.List;

/**
 * Forwards interstitial channel events to the handler of InterstitialManager, and reports them:
 * 1 cached, 2 open, 3 exposure, 4 click, 5 close, 6 error (ErrorInfo).
 */
public class InterstitialAdEventListener implements AdEventCallback {
    /**
     * Read on every event, so values from the most recent load() are used, including the orderId
     * that handleResponse stores.
     */
    public final InterstitialManager owner;

    public InterstitialAdEventListener(InterstitialManager owner) {
        this.owner = owner;
    }

    @Override
    public void onAdRequest(AdInfo adInfo) {
        ReportStore.submitAsync(adInfo);
    }

    @Override
    public void onAdLoaded(AdInfo adInfo) {
        // Message 1 carries the loaded AdInfo. The helper's name does not change what is sent.
        InterstitialManager.postReady(owner, owner.handler, 1, adInfo);
    }

    @Override
    public void onAdOpened(AdInfo adInfo) {
        InterstitialManager.postStatus(owner, owner.handler, 2, adInfo);
    }

    @Override
    public void onAdExposure(AdInfo adInfo) {
        // Reporter event 1 marks exposure here. In this listener, 3 marks a click and 2 an error.
        InterstitialReporter.reportEvent(1, new ErrorReport(adInfo));
        InterstitialManager.postUpdate(owner, owner.handler, 3, adInfo);
        ReportStore.uploadReports(InterstitialManager.getActivity(owner));
    }

    @Override
    public void onAdClicked(AdInfo adInfo) {
        InterstitialReporter.reportEvent(3, new ErrorReport(adInfo));
        InterstitialManager.postEvent(owner, owner.handler, 4, adInfo);
    }

    @Override
    public void onAdDismissed(AdInfo adInfo) {
        InterstitialManager.postCancel(owner, owner.handler, 5, adInfo);
        ReportStore.uploadReports(InterstitialManager.getActivity(owner));
    }

    @Override
    public void onError(String requestId, int code, String message) {
        // 有订单号时才上报错误
        if (!TextUtils.isEmpty(InterstitialManager.getOrderId(owner))) {
            InterstitialReporter.reportEvent(2, new ErrorReport(InterstitialManager.getOrderId(owner), code, message, InterstitialManager.getPlacementId(owner)));
        }
        InterstitialManager.postFailure(owner, owner.handler, 6, new ErrorInfo(requestId, code, message));
        ReportStore.uploadReports(InterstitialManager.getActivity(owner));
    }

    @Override
    public void onErrorWithChannels(String requestId, int code, String message, List<AdInfo> adInfos) {
        if (!TextUtils.isEmpty(InterstitialManager.getOrderId(owner))) {
            // This overload attaches the given AdInfo list to the error report.
            InterstitialReporter.reportEvent(2, new ErrorReport(InterstitialManager.getOrderId(owner), code, message, InterstitialManager.getPlacementId(owner)), adInfos);
        }
        InterstitialManager.postResult(owner, owner.handler, 6, new ErrorInfo(requestId, code, message));
        ReportStore.uploadReports(InterstitialManager.getActivity(owner));
    }

    @Override
    public void onTimeOut(String requestId, int code, String message) {
        // A timeout posts message 6 but sends no report and triggers no upload.
        InterstitialManager.postNotice(owner, owner.handler, 6, new ErrorInfo(requestId, code, message));
    }
}
