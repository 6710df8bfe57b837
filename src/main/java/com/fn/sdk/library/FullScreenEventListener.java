/*
 * Connects channel callbacks to FullScreenVideoAdLoader by posting each event through the loader's
 * handler. Show, click and error events are first reported through FullInsertionReporter. Show,
 * dismissal and error also upload stored reports with the loader's activity. A request only
 * submits its AdInfo to ReportStore.
 */
package com.fn.sdk.library;

import android.text.TextUtils;

import java.util.List;

/**
 * Reports full-screen video events and hands them to FullScreenVideoAdLoader's handler: 1 loaded,
 * 2 skipped, 4 click, 5 close, 6 error, 7 play start, 8 play end.
 */
public class FullScreenEventListener implements FullScreenVideoEventListener {
    /**
     * Supplies the handler, activity, orderId and slotId, all read at the moment an event arrives.
     */
    public final FullScreenVideoAdLoader owner;

    public FullScreenEventListener(FullScreenVideoAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onAdRequest(AdInfo adInfo) {
        ReportStore.submitAsync(adInfo);
    }

    @Override
    public void onAdLoaded(AdInfo adInfo) {
        owner.sendMessage(owner.handler, 1, adInfo);
    }

    @Override
    public void onAdShow(AdInfo adInfo) {
        // Reporter event 1 marks the show, while the loader's handler message for the same event
        // is 7.
        FullInsertionReporter.dispatchEvent(1, new ErrorReport(adInfo));
        owner.sendMessage(owner.handler, 7, adInfo);
        ReportStore.uploadReports(owner.activity);
    }

    @Override
    public void onAdClicked(AdInfo adInfo) {
        FullInsertionReporter.dispatchEvent(3, new ErrorReport(adInfo));
        owner.sendMessage(owner.handler, 4, adInfo);
    }

    @Override
    public void onAdComplete(AdInfo adInfo) {
        owner.sendMessage(owner.handler, 8, adInfo);
    }

    @Override
    public void onAdSkipped(AdInfo adInfo) {
        owner.sendMessage(owner.handler, 2, adInfo);
    }

    @Override
    public void onAdDismissed(AdInfo adInfo) {
        owner.sendMessage(owner.handler, 5, adInfo);
        ReportStore.uploadReports(owner.activity);
    }

    @Override
    public void onError(String requestId, int code, String message) {
        // 有订单号时才上报错误
        if (!TextUtils.isEmpty(owner.orderId)) {
            // This report carries orderId, code, message and slotId instead of an AdInfo.
            FullInsertionReporter.dispatchEvent(2, new ErrorReport(owner.orderId, code, message, owner.slotId));
        }
        owner.sendMessage(owner.handler, 6, new ErrorInfo(requestId, code, message));
        ReportStore.uploadReports(owner.activity);
    }

    @Override
    public void onErrorWithChannels(String requestId, int code, String message, List<AdInfo> adInfos) {
        // Works as onError does, except that the report also carries the given AdInfo list.
        if (!TextUtils.isEmpty(owner.orderId)) {
            FullInsertionReporter.dispatchEventWithChannels(2, new ErrorReport(owner.orderId, code, message, owner.slotId), adInfos);
        }
        owner.sendMessage(owner.handler, 6, new ErrorInfo(requestId, code, message));
        ReportStore.uploadReports(owner.activity);
    }

    @Override
    public void onTimeOut(String requestId, int code, String message) {
        // A timeout posts the same message 6 as an error, but sends no report and triggers no
        // upload.
        owner.sendMessage(owner.handler, 6, new ErrorInfo(requestId, code, message));
    }
}
