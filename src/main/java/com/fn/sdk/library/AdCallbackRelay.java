/*
 * Relays ad lifecycle events to a BannerChannel. Each callback posts a numbered message with a
 * payload to the owner's handler, and the owner's CpuMessageHandler reacts to it. Error,
 * impression and click events also send an ErrorReport through AdReporter. Error, impression and
 * exit events then ask ReportStore to upload for the owner's activity. Owner fields such as
 * orderId are read when each event arrives, not when the relay is built.
 */
package com.fn.sdk.library;

import android.text.TextUtils;

import com.fn.sdk.api.cpu.model.FnCpuData;

import java.util.List;
import java.util.Map;

public class AdCallbackRelay implements CpuAdListener {
    public final BannerChannel owner;

    public AdCallbackRelay(BannerChannel owner) {
        this.owner = owner;
    }

    @Override
    public void onAdRequest(AdInfo adBean) {
        // Only the request is stored; nothing is posted to the handler for this event.
        ReportStore.submitAsync(adBean);
    }

    @Override
    public void onCpuAdLoaded(AdInfo adBean, FnCpuData cpuData) {
        owner.sendMessage(owner.handler, 8, cpuData);
    }

    @Override
    public void onContentImpression(AdInfo adBean, String msg) {
        owner.sendMessage(owner.handler, 7, msg);
    }

    @Override
    public void onContentStatus(AdInfo adBean, Map<String, Object> extra) {
        owner.sendMessage(owner.handler, 5, extra);
    }

    @Override
    public void onError(String key, int code, String msg) {
        // orderId starts empty and is set only from a server response, so an error before any
        // response skips the report but still posts message 4.
        if (!TextUtils.isEmpty(owner.orderId)) {
            AdReporter.dispatchReport(2, new ErrorReport(owner.orderId, code, msg, owner.placementId));
        }
        // onTimeOut posts the same code 4 with an ErrorInfo, so the handler cannot tell a timeout
        // from an error by message code alone.
        owner.sendMessage(owner.handler, 4, new ErrorInfo(key, code, msg));
        ReportStore.uploadReports(owner.activity);
    }

    @Override
    public void onErrorWithChannels(String key, int code, String msg, List<AdInfo> beans) {
        if (!TextUtils.isEmpty(owner.orderId)) {
            // Same as onError, but the per-channel AdInfo list travels with the report.
            AdReporter.dispatchReportWithChannels(2, new ErrorReport(owner.orderId, code, msg, owner.placementId), beans);
        }
        owner.sendMessage(owner.handler, 4, new ErrorInfo(key, code, msg));
        ReportStore.uploadReports(owner.activity);
    }

    @Override
    public void onAdImpression(AdInfo adBean, String clickType) {
        // Report type 1 marks impressions here; onError uses 2 and onAdClicked uses 3.
        AdReporter.dispatchReport(1, new ErrorReport(adBean));
        owner.sendMessage(owner.handler, 6, clickType);
        ReportStore.uploadReports(owner.activity);
    }

    @Override
    public void onAdClicked(AdInfo adBean) {
        AdReporter.dispatchReport(3, new ErrorReport(adBean));
        owner.sendMessage(owner.handler, 2, adBean);
    }

    @Override
    public void onExit(AdInfo adBean) {
        owner.sendMessage(owner.handler, 1, adBean);
        ReportStore.uploadReports(owner.activity);
    }

    @Override
    public void onTimeOut(String key, int code, String msg) {
        owner.sendMessage(owner.handler, 4, new ErrorInfo(key, code, msg));
    }

    @Override
    public void onContentClicked(AdInfo adBean) {
        owner.sendMessage(owner.handler, 3, adBean);
    }
}
