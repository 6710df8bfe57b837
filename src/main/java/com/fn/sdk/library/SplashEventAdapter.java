/*
 * Turns splash-loader events into reports and handler messages for the owning SplashAdWrapper.
 * Each event except a request posts a code to the wrapper's timeoutHandler, with either the AdInfo
 * or an ErrorInfo. Some events also dispatch a SplashReporter event or upload stored reports.
 */
package com.fn.sdk.library;

import android.text.TextUtils;

import java.util.List;

/**
 * Forwards {@link SplashEventListener} callbacks from the splash-ad loader to the
 * handler of the owning {@link SplashAdWrapper}.
 */
public class SplashEventAdapter implements SplashEventListener {

    public final SplashAdWrapper owner;

    public SplashEventAdapter(SplashAdWrapper owner) {
        this.owner = owner;
    }

    @Override
    public void onAdRequest(AdInfo ad) {
        // A request only queues the ad for asynchronous reporting; nothing is posted to the
        // handler.
        ReportStore.submitAsync(ad);
    }

    @Override
    public void onError(String thirdUnitId, int errorCode, String msg) {
        // The error is dispatched as event 2 only when the wrapper's order id is non-empty, which
        // it is not before a strategy response sets it. The handler always receives code 5, and
        // reports are then uploaded.
        if (!TextUtils.isEmpty(SplashAdWrapper.getOrderId(owner))) {
            SplashReporter.dispatchEvent(2,
                    new ErrorReport(SplashAdWrapper.getOrderId(owner),
                            errorCode,
                            msg,
                            SplashAdWrapper.getAdSlotId(owner)));
        }
        SplashAdWrapper.sendTimeoutMessage(owner, owner.timeoutHandler, 5,
                new ErrorInfo(thirdUnitId, errorCode, msg));
        ReportStore.uploadReports(SplashAdWrapper.getActivity(owner));
    }

    @Override
    public void onErrorWithChannels(String thirdUnitId, int errorCode, String msg, List<AdInfo> channels) {
        // Works like onError, except that the dispatched event also carries the channels; the
        // handler still receives code 5.
        if (!TextUtils.isEmpty(SplashAdWrapper.getOrderId(owner))) {
            SplashReporter.dispatchEventWithChannels(2,
                    new ErrorReport(SplashAdWrapper.getOrderId(owner),
                            errorCode,
                            msg,
                            SplashAdWrapper.getAdSlotId(owner)),
                    channels);
        }
        SplashAdWrapper.sendSuccessMessage(owner, owner.timeoutHandler, 5,
                new ErrorInfo(thirdUnitId, errorCode, msg));
        ReportStore.uploadReports(SplashAdWrapper.getActivity(owner));
    }

    @Override
    public void onAdClicked(AdInfo ad) {
        // A click is dispatched as event 3 and sent to the handler as code 2.
        SplashReporter.dispatchEvent(3, new ErrorReport(ad));
        SplashAdWrapper.sendShowMessage(owner, owner.timeoutHandler, 2, ad);
    }

    @Override
    public void onAdDismissed(AdInfo ad) {
        // A dismiss sends code 1 and uploads reports, but dispatches no event.
        SplashAdWrapper.sendDownloadMessage(owner, owner.timeoutHandler, 1, ad);
        ReportStore.uploadReports(SplashAdWrapper.getActivity(owner));
    }

    @Override
    public void onAdExposure(AdInfo ad) {
        // An exposure is dispatched as event 1, sent as code 3, and reports are then uploaded.
        SplashReporter.dispatchEvent(1, new ErrorReport(ad));
        SplashAdWrapper.sendClickMessage(owner, owner.timeoutHandler, 3, ad);
        ReportStore.uploadReports(SplashAdWrapper.getActivity(owner));
    }

    @Override
    public void onAdLoaded(AdInfo ad) {
        // A successful load is sent to the handler as code 4, with no dispatched event.
        SplashAdWrapper.sendCloseMessage(owner, owner.timeoutHandler, 4, ad);
    }

    @Override
    public void onTimeOut(String thirdUnitId, int errorCode, String msg) {
        // A timeout posts code 5 with an ErrorInfo, like onError, but dispatches no event and
        // uploads nothing.
        SplashAdWrapper.sendErrorMessage(owner, owner.timeoutHandler, 5,
                new ErrorInfo(thirdUnitId, errorCode, msg));
    }
}
