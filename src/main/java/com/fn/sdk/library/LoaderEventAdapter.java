/*
 * Turns ad events from a channel adapter into messages on the RewardAdManager's handler. The
 * message codes are 1 loaded, 2 cached, 3 show, 4 exposure, 5 reward, 6 click, 7 complete and 8
 * dismissed, with 9 used for both errors and timeouts. Errors, clicks, rewards and exposures also
 * file a report through RewardReporter. Errors, dismissals and exposures then call
 * ReportStore.uploadReports with the owner's activity.
 */
package com.fn.sdk.library;

import android.text.TextUtils;

import java.util.List;

public class LoaderEventAdapter implements AdEventListener {
    public final RewardAdManager owner;

    public LoaderEventAdapter(RewardAdManager adManager) {
        owner = adManager;
    }

    @Override
    public void onAdRequest(AdInfo bean) {
        ReportStore.submitAsync(bean);
    }

    @Override
    public void onError(String channelId, int errCode, String errorMsg) {
        // The error report is filed only when owner.orderId is non-empty; the handler message and
        // the upload happen either way.
        if (!TextUtils.isEmpty(owner.orderId)) {
            // 上报错误
            RewardReporter.reportByType(2,
                    new ErrorReport(owner.orderId, errCode, errorMsg,
                            owner.posId));
        }

        ErrorInfo err = new ErrorInfo(channelId, errCode, errorMsg);
        owner.sendMessage(owner.handler, 9, err);
        ReportStore.uploadReports(owner.activity);
    }

    /**
     * Same as onError, except that the reporter also receives the list of ads that failed.
     */
    @Override
    public void onErrorWithChannels(String channelId, int errCode, String errorMsg, final List<AdInfo> failedAds) {
        if (!TextUtils.isEmpty(owner.orderId)) {
            // 上报错误
            RewardReporter.reportByTypeWithChannels(2,
                    new ErrorReport(owner.orderId, errCode, errorMsg, owner.posId), failedAds);
        }

        ErrorInfo err = new ErrorInfo(channelId, errCode, errorMsg);
        owner.sendMessage(owner.handler, 9, err);
        ReportStore.uploadReports(owner.activity);
    }

    @Override
    public void onAdClicked(AdInfo bean) {
        // Report types used here: 1 success, 2 error, 3 reward sent, 4 click.
        RewardReporter.reportByType(4, new ErrorReport(bean));
        owner.sendMessage(owner.handler, 6, bean);
    }

    @Override
    public void onAdDismissed(AdInfo bean) {
        owner.sendMessage(owner.handler, 8, bean);
        ReportStore.uploadReports(owner.activity);
    }

    @Override
    public void onAdLoaded(AdInfo bean) {
        owner.sendMessage(owner.handler, 1, bean);
    }

    @Override
    public void onAdCached(AdInfo bean) {
        owner.sendMessage(owner.handler, 2, bean);
    }

    @Override
    public void onAdReward(AdInfo bean) {
        RewardReporter.reportByType(3, new ErrorReport(bean));
        owner.sendMessage(owner.handler, 5, bean);
    }

    /**
     * Unlike the error paths, a timeout sends message 9 but files no report and triggers no
     * upload.
     */
    @Override
    public void onTimeOut(String channelId, int errCode, String errorMsg) {
        ErrorInfo err = new ErrorInfo(channelId, errCode, errorMsg);
        owner.sendMessage(owner.handler, 9, err);
    }

    @Override
    public void onAdShow(AdInfo bean) {
        owner.sendMessage(owner.handler, 3, bean);
    }

    @Override
    public void onAdComplete(AdInfo bean) {
        owner.sendMessage(owner.handler, 7, bean);
    }

    /**
     * The exposure is reported before the handler message is sent, and stored reports are uploaded
     * last.
     */
    @Override
    public void onAdExposure(AdInfo bean) {
        RewardReporter.reportByType(1, new ErrorReport(bean));
        owner.sendMessage(owner.handler, 4, bean);
        ReportStore.uploadReports(owner.activity);
    }
}
