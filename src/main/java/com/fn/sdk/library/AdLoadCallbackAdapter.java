/*
 * Turns ad action callbacks into messages posted to the owning BannerAdManager's handler, so the
 * manager handles them on that handler's thread. The codes sent are 1 from onAdLoaded, 2 from
 * onAdExposure, 3 from onAdDismissed, 4 from onAdClicked and 5 from onError, onErrorWithChannels
 * and onTimeOut. Codes 5 carry an ErrorInfo built from request id, code and message; the others
 * carry the AdInfo. Errors, exposures and clicks are also sent to BannerReporter under masks 2, 1
 * and 3. Errors, exposures and dismissals then ask ReportStore to upload queued reports for the
 * manager's activity.
 */
package com.fn.sdk.library;

import android.text.TextUtils;

import java.util.List;

public class AdLoadCallbackAdapter implements AdActionCallback {
    public final BannerAdManager owner;

    public AdLoadCallbackAdapter(BannerAdManager owner) {
        this.owner = owner;
    }

    @Override
    public void onAdRequest(AdInfo adParams) {
        ReportStore.submitAsync(adParams);
    }

    @Override
    public void onError(String reqId, int code, String message) {
        // Error reports go out only once the manager has an order id. The handler message and the
        // report upload below still happen when the order id is empty.
        if (!TextUtils.isEmpty(BannerAdManager.getOrderId(owner))) {
            BannerReporter.reportEvent(2, new ErrorReport(BannerAdManager.getOrderId(owner), code, message, BannerAdManager.getPlacementId(owner)));
        }
        BannerAdManager bm = owner;
        bm.sendMessage(bm.handler, 5, new ErrorInfo(reqId, code, message));
        ReportStore.uploadReports(BannerAdManager.getActivity(owner));
    }

    @Override
    public void onErrorWithChannels(String reqId, int code, String message, List<AdInfo> adChannels) {
        if (!TextUtils.isEmpty(BannerAdManager.getOrderId(owner))) {
            // Same flow as onError, except that the failed channel list is also handed to the
            // reporter.
            BannerReporter.reportEvent(2, new ErrorReport(BannerAdManager.getOrderId(owner), code, message, BannerAdManager.getPlacementId(owner)), adChannels);
        }
        BannerAdManager bm = owner;
        bm.sendMessage(bm.handler, 5, new ErrorInfo(reqId, code, message));
        ReportStore.uploadReports(BannerAdManager.getActivity(owner));
    }

    @Override
    public void onAdExposure(AdInfo adBean) {
        BannerReporter.reportEvent(1, new ErrorReport(adBean));
        BannerAdManager bm = owner;
        bm.sendMessage(bm.handler, 2, adBean);
        ReportStore.uploadReports(BannerAdManager.getActivity(owner));
    }

    @Override
    public void onAdClicked(AdInfo adBean) {
        BannerReporter.reportEvent(3, new ErrorReport(adBean));
        BannerAdManager bm = owner;
        bm.sendMessage(bm.handler, 4, adBean);
    }

    @Override
    public void onAdLoaded(AdInfo adBean) {
        BannerAdManager bm = owner;
        bm.sendMessage(bm.handler, 1, adBean);
    }

    /**
     * Timeouts share message 5 with errors. Unlike onError, they send no BannerReporter event and
     * trigger no upload.
     */
    @Override
    public void onTimeOut(String reqId, int code, String message) {
        BannerAdManager bm = owner;
        bm.sendMessage(bm.handler, 5, new ErrorInfo(reqId, code, message));
    }

    @Override
    public void onAdDismissed(AdInfo adBean) {
        BannerAdManager bm = owner;
        bm.sendMessage(bm.handler, 3, adBean);
        ReportStore.uploadReports(BannerAdManager.getActivity(owner));
    }
}
