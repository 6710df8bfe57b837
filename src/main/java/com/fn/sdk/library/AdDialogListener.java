/*
 * Relays the dialog ad SDK's callbacks for one DialogAd to that ad's request listener and error
 * reporter. A load result first passes the host tracker's checkAndDispatch, and only when that
 * returns true does onAdLoaded fire and the dialog get shown. Show, cancel and confirm become
 * onAdOpened, onAdDismissed and onAdClicked, each skipped when adRequest is null. A failure is
 * reported with code 107 and the SDK's message, then logged.
 */
package com.fn.sdk.library;

import pro.dxys.ad.listener.OnAdSdkDialogListener;

public class AdDialogListener implements OnAdSdkDialogListener {

    public final DialogAd host;

    public AdDialogListener(DialogAd host) {
        this.host = host;
    }

    @Override
    public void onDialogLoaded() {
        SdkLog.logDebugWithTag(DialogAd.getAdId(host), "onLoaded");
        // The tracker decides from the channel number, slot id and third-party ids whether this
        // load may be dispatched; when it returns false the load is dropped without a callback or
        // show.
        if (DialogAd.getAdTracker(host).checkAndDispatch(host.adCallback.getChannelNumber(), DialogAd.getSlotId(host), host.adCallback.getThirdAppId(), host.adCallback.getThirdAdsId()))
        {
            if (host.adRequest != null) {
                host.adRequest.onAdLoaded(host.adCallback);
            }
            DialogAd.getDialog(host).show();
        }
    }

    @Override
    public void onDialogShow() {
        if (host.adRequest != null) {
            host.adRequest.onAdOpened(host.adCallback);
        }
    }

    @Override
    public void onDialogCancel() {
        if (host.adRequest != null) {
            host.adRequest.onAdDismissed(host.adCallback);
        }
    }

    @Override
    public void onDialogConfirm() {
        if (host.adRequest != null) {
            host.adRequest.onAdClicked(host.adCallback);
        }
    }

    @Override
    public void onDialogFailed(String msg) {
        SdkLog.logDebugWithTag(DialogAd.getAdId(host), "onAdLoadFailed");
        // The formatted message is built with code 107 and the SDK's message, and true is passed
        // as the last argument, as for the empty-id case in AdLoadTask.
        host.callback.reportError(host.adCallback.getChannelNumber(), DialogAd.getSlotId(host), host.adCallback.getThirdAppId(), host.adCallback.getThirdAdsId(), 107, ErrorMessageFormatter.formatErrorMessage(host.adCallback.getChannelName(), host.adCallback.getChannelNumber(), 107, msg), true);
        SdkLog.logErrorWithTag(DialogAd.getAdId(host), new SdkError(107, String.format("onNoAD: on ad error, %d, %s", 107, msg)));
    }
}
