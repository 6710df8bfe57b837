/*
 * Bridges flow ad SDK results to the FlowAdManager that owns it. Each event is wrapped in a
 * FlowDataHolder, the AdInfo itself or an ErrorInfo and posted to owner.handler, where
 * FlowAdEventHandler turns codes 1 to 5 into listener calls. Exposure, click and error events also
 * store a report through FlowReporter. Exposure, close and error events then call
 * ReportStore.uploadReports with the owner's activity.
 */
package com.fn.sdk.library;

import android.text.TextUtils;

import com.fn.sdk.api.flow.model.FnFlowData;

import java.util.List;

/**
 * 信息流广告请求结果回调类。
 *
 */
public class AdFlowCallbackImpl implements AdFlowCallback {

    public final FlowAdManager owner;

    public AdFlowCallbackImpl(FlowAdManager owner) {
        this.owner = owner;
    }

    /**
     * Each callback posts to the owner's handler using the codes FlowAdEventHandler expects.
     */
    @Override
    public void onLoaded(List<FnFlowData> list, AdInfo userInfo) {
        FlowDataHolder holder = new FlowDataHolder(list, userInfo);
        // The holder carries the whole list; handler case 1 reads it back with getFlowDataList.
        FlowAdManager.postCancel(owner, owner.handler, 1, holder);
    }

    @Override
    public void onExposure(FnFlowData view, AdInfo userInfo) {
        // Report type 1 marks an exposure; the click path uses 3 and both error paths use 2.
        FlowReporter.dispatchReport(1, new ErrorReport(userInfo));
        FlowAdManager.postReady(owner, owner.handler, 2, userInfo);
        ReportStore.uploadReports(FlowAdManager.getActivity(owner));
    }

    @Override
    public void onClose(FnFlowData view, AdInfo userInfo) {
        // A single-item holder; handler case 3 reads it back with getFlowData.
        FlowDataHolder holder = new FlowDataHolder(view, userInfo);
        FlowAdManager.postStatus(owner, owner.handler, 3, holder);
        ReportStore.uploadReports(FlowAdManager.getActivity(owner));
    }

    @Override
    public void onClick(FnFlowData view, AdInfo userInfo) {
        //存储点击上报信息
        FlowReporter.dispatchReport(3, new ErrorReport(userInfo));
        FlowAdManager.postFailure(owner, owner.handler, 4, userInfo);
    }

    @Override
    public void onErrorWithChannels(String requestId, int code, String msg, List<AdInfo> failChannels) {
        // Error reports need the order id of the last strategy response. When it is null or empty
        // the report is skipped, but the listener is still told through code 5.
        if (!TextUtils.isEmpty(FlowAdManager.getOrderId(owner))) {
            ErrorReport errorReport = new ErrorReport(FlowAdManager.getOrderId(owner), code, msg, FlowAdManager.getSlotId(owner));
            // Unlike onError, this variant sends the failed channel list along with the report.
            FlowReporter.dispatchReportWithChannels(2, errorReport, failChannels);
        }
        FlowAdManager.postEvent(owner, owner.handler, 5, new ErrorInfo(requestId, code, msg));
        ReportStore.uploadReports(FlowAdManager.getActivity(owner));
    }

    @Override
    public void onError(String requestId, int code, String msg) {
        if (!TextUtils.isEmpty(FlowAdManager.getOrderId(owner))) {
            ErrorReport errorReport = new ErrorReport(FlowAdManager.getOrderId(owner), code, msg, FlowAdManager.getSlotId(owner));
            FlowReporter.dispatchReport(2, errorReport);
        }

        FlowAdManager.postResult(owner, owner.handler, 5, new ErrorInfo(requestId, code, msg));
        ReportStore.uploadReports(FlowAdManager.getActivity(owner));
    }

    @Override
    public void onRelease(AdInfo userInfo) {
        // Release only hands the AdInfo to ReportStore; nothing reaches the handler or the
        // listener.
        ReportStore.submitAsync(userInfo);
    }

    /**
     * A timeout reaches the handler like an error, without a report.
     */
    @Override
    public void onTimeOut(String requestId, int code, String msg) {
        FlowAdManager.postEvent(owner, owner.handler, 5, new ErrorInfo(requestId, code, msg));
    }
}
