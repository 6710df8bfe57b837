package com.fn.sdk.library;

import pro.dxys.ad.listener.OnAdSdkDialogListener;

/**
 * Relays dialog events to the optional request callback of host.
 */
public class AdDialogListener implements OnAdSdkDialogListener {

    public final DialogAd host;

    public AdDialogListener(DialogAd host) {
        this.host = host;
    }

    @Override
    public void onDialogLoaded() {
        SdkLog.logDebugWithTag(DialogAd.getAdId(host), "onLoaded");
        // The dialog is shown only when the tracker allows it. Otherwise the loaded dialog is
        // dropped with no callback and no error.
        if (DialogAd.getAdTracker(host).canShow(DialogAd.getAdCallback(host).getChannelNumber(), DialogAd.getSlotId(host), DialogAd.getAdCallback(host).getThirdAppId(), DialogAd.getAdCallback(host).getThirdAdsId()))
        {
            if (DialogAd.getAdRequest(host) != null) {
                DialogAd.getAdRequest(host).onLoaded(DialogAd.getAdCallback(host));
            }
            // The dialog is shown whether or not a request callback is set.
            DialogAd.getDialog(host).show();
        }
    }

    @Override
    public void onDialogShow() {
        if (DialogAd.getAdRequest(host) != null) {
            DialogAd.getAdRequest(host).onShow(DialogAd.getAdCallback(host));
        }
    }

    @Override
    public void onDialogCancel() {
        if (DialogAd.getAdRequest(host) != null) {
            DialogAd.getAdRequest(host).onCancel(DialogAd.getAdCallback(host));
        }
    }

    @Override
    public void onDialogConfirm() {
        if (DialogAd.getAdRequest(host) != null) {
            DialogAd.getAdRequest(host).onConfirm(DialogAd.getAdCallback(host));
        }
    }

    @Override
    public void onDialogFailed(String msg) {
        SdkLog.logDebugWithTag(DialogAd.getAdId(host), "onAdLoadFailed");
        // Failures always use 107 in both the report and the log. The message from the dialog
        // survives only as text.
        DialogAd.getAdStats(host).reportError(DialogAd.getAdCallback(host).getChannelNumber(), DialogAd.getSlotId(host), DialogAd.getAdCallback(host).getThirdAppId(), DialogAd.getAdCallback(host).getThirdAdsId(), 107, ErrorMessageFormatter.formatErrorMessage(DialogAd.getAdCallback(host).getChannelName(), DialogAd.getAdCallback(host).getChannelNumber(), 107, msg), true);
        SdkLog.logErrorWithTag(DialogAd.getAdId(host), new AdError2(107, String.format("onNoAD: on ad error, %d, %s", 107, msg)));
    }
}
