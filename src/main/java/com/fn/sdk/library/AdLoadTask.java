/*
 * Starts loading for one DialogAd in three checks: an empty third-party ad id reports code 107, a
 * missing dialog object reports 105, and otherwise the request is announced and the dialog is
 * loaded.
 */
package com.fn.sdk.library;

import android.text.TextUtils;

public class AdLoadTask implements Runnable {

    public final DialogAd host;

    public AdLoadTask(DialogAd host) {
        this.host = host;
    }

    @Override
    public void run() {
        // Checked first, so an empty id stops here before the dialog is looked at.
        if (TextUtils.isEmpty(host.adCallback.getThirdAdsId())) {
            host.callback.reportError(host.adCallback.getChannelNumber(), DialogAd.getSlotId(host), host.adCallback.getThirdAppId(), host.adCallback.getThirdAdsId(), 107, ErrorMessageFormatter.formatErrorMessage(host.adCallback.getChannelName(), host.adCallback.getChannelNumber(), 107, "adId empty error"), true);
            SdkLog.logErrorWithTag(DialogAd.getAdId(host), new SdkError(107, "adId empty error"));
        } else if (DialogAd.getDialog(host) != null) {
            if (host.adRequest != null) {
                // Fires before load so the listener sees the request ahead of any load callback
                // from AdDialogListener.
                host.adRequest.onAdRequest(host.adCallback);
            }
            DialogAd.getDialog(host).load();
        } else {
            // Unlike the 107 cases, false is passed as the last argument of reportError.
            host.callback.reportError(host.adCallback.getChannelNumber(), DialogAd.getSlotId(host), host.adCallback.getThirdAppId(), host.adCallback.getThirdAdsId(), 105, ErrorMessageFormatter.formatErrorMessage(host.adCallback.getChannelName(), host.adCallback.getChannelNumber(), 105, "ad api object null"), false);
            SdkLog.logErrorWithTag(DialogAd.getAdId(host), new SdkError(105, "ad api object null"));
        }
    }

}
