/*
 * Adapts channel draw-ad events to DrawAdManager. Each event wraps its data and AdInfo in a
 * DrawResult, or its error in an ErrorInfo, and posts it to the manager's handler with a status: 1
 * loaded list, 2 exposure, 3 video start, 4 pause, 5 resume, 6 complete, 7 video error, 8 click, 9
 * error or timeout. Exposure and click are also reported with types 1 and 3, and errors with type
 * 2, only when the manager holds an order id.
 */
package com.fn.sdk.library;

import android.text.TextUtils;

import com.fn.sdk.api.draw.FnDrawData;

import java.util.List;

public class DrawCallbackAdapter implements DrawAdListener {

    public final DrawAdManager host;

    public DrawCallbackAdapter(DrawAdManager host) {
        this.host = host;
    }

    @Override
    public void onVideoError(FnDrawData drawData, AdInfo adInfo) {
        DrawResult drawFeed = new DrawResult(drawData, adInfo);
        DrawAdManager.postLoadedMessage(host, host.handler, 7, drawFeed);
    }

    @Override
    public void onRequest(AdInfo adInfo) {
        // Only queues the request in ReportStore; no handler message is posted.
        ReportStore.submitAsync(adInfo);
    }

    @Override
    public void onErrorWithChannels(String adsId, final int stage, final String errInfo, final List<AdInfo> errorAD) {
        // An empty order id means no response has been handled yet, so the server report is
        // skipped but the handler message still goes out.
        if(!TextUtils.isEmpty(DrawAdManager.getOrderId(host))) {
            // Passes along the list of channels that failed so the report can include them.
            DrawReporter.reportDataWithOutTheChannel(2, new ErrorReport(DrawAdManager.getOrderId(host), stage, errInfo, DrawAdManager.getAdsId(host)), errorAD);
        }
        DrawAdManager.postChannelErrorMessage(host, host.handler, 9, new ErrorInfo(adsId,stage,errInfo));
        // After an error, ReportStore is asked to upload its reports with the manager's activity.
        ReportStore.uploadReports(DrawAdManager.getActivity(host));
    }

    @Override
    public void onError(String position, int channelNumber, String message) {
        if(!TextUtils.isEmpty(DrawAdManager.getOrderId(host))) {
            DrawReporter.reportData(2, 0, new ErrorReport(DrawAdManager.getOrderId(host), channelNumber, message, DrawAdManager.getAdsId(host)));
        }
        DrawAdManager.postErrorMessage(host, host.handler, 9, new ErrorInfo(position,channelNumber,message));
        ReportStore.uploadReports(DrawAdManager.getActivity(host));
    }

    @Override
    public void onLoaded(List<FnDrawData> drawDataList,AdInfo adInfo) {
        DrawResult drawFeed = new DrawResult(drawDataList, adInfo);
        DrawAdManager.postListMessage(host, host.handler, 1, drawFeed);
    }

    @Override
    public void onVideoResume(FnDrawData drawData, AdInfo adInfo) {
        DrawResult drawFeed = new DrawResult(drawData, adInfo);
        DrawAdManager.postExposeMessage(host, host.handler, 5, drawFeed);
    }

    @Override
    public void onExposure(FnDrawData drawData, AdInfo adInfo) {
        // Position 0 is reported when drawData is null.
        DrawReporter.reportData(1, drawData != null ? drawData.getPosition() : 0, new ErrorReport(adInfo));
        DrawResult drawFeed = new DrawResult(drawData, adInfo);
        DrawAdManager.postClickMessage(host, host.handler, 2, drawFeed);
        ReportStore.uploadReports(DrawAdManager.getActivity(host));
    }

    @Override
    public void onVideoPause(FnDrawData drawData, AdInfo adInfo) {
        DrawResult drawFeed = new DrawResult(drawData, adInfo);
        DrawAdManager.postPlayStartMessage(host, host.handler, 4, drawFeed);

    }

    @Override
    public void onClick(FnDrawData drawData, AdInfo adInfo) {
        // Unlike exposure, a click does not trigger ReportStore.uploadReports.
        DrawReporter.reportData(3, drawData != null ? drawData.getPosition() : 0, new ErrorReport(adInfo));
        DrawResult drawFeed = new DrawResult(drawData, adInfo);
        DrawAdManager.postPlayEndMessage(host, host.handler, 8, drawFeed);
    }

    @Override
    public void onVideoComplete(FnDrawData drawData, AdInfo adInfo) {
        DrawResult drawFeed = new DrawResult(drawData, adInfo);
        DrawAdManager.postPlayErrorMessage(host, host.handler, 6, drawFeed);
    }

    @Override
    public void onVideoStart(FnDrawData drawData, AdInfo adInfo) {
        DrawResult drawFeed = new DrawResult(drawData, adInfo);
        DrawAdManager.postDismissMessage(host, host.handler, 3, drawFeed);
    }


    /**
     * A timeout reaches the handler like an error, without a report.
     */
    @Override
    public void onTimeOut(String position, int code, String message) {
        DrawAdManager.postErrorMessage(host, host.handler, 9, new ErrorInfo(position, code, message));
    }
}
