/*
 * Receives the ad provider's result for a banner request, builds a BannerAd from it, and reports
 * either the loaded ad or an error code to the host's BannerAdListener.
 */
package com.norvabex.sspsdk.ssp.ad;

import android.content.Context;
import android.support.annotation.NonNull;

import com.norvabex.sspsdk.IQYNative;
import com.norvabex.sspsdk.QyAdSlot;
import com.norvabex.sspsdk.ssp.model.AdRequestParams;
import com.norvabex.sspsdk.ssp.provider.AdProviderCallback;
import com.norvabex.sspsdk.util.Logger;

final class BannerAdLoader implements AdProviderCallback {
    final Context context;
    final QyAdSlot slot;
    final IQYNative.BannerAdListener          listener;

    BannerAdLoader(Context context, QyAdSlot slot, IQYNative.BannerAdListener listener) {
        this.context = context;
        this.slot = slot;
        this.listener = listener;
    }

    @Override
    public final void onSuccess(AdRequestParams adRequestParams) {
        BannerAd ad = null;
        try {
            ad = new BannerAd(context, adRequestParams, slot);
            // A null view means the response had no ad or no creative URL, which is reported as
            // error 4.
            if (ad.getBannerView() != null) {
                listener.onBannerAdLoad(ad);
            } else {
                listener.onError(4);
            }
        } catch (Exception e) {
            Logger.log("ssp_Banner", "onSuccess: ", e);
            // ad is non-null only if the constructor finished, so release runs only when the view
            // check or the listener call threw.
            if (ad != null) {
                ad.release();
            }

            listener.onError(2);
        }
    }

    @Override
    public final void onFailure(int errorCode, @NonNull String errorMsg) {
        // A throwing host listener is logged here rather than propagating back into the provider.
        try {
            listener.onError(errorCode);
        } catch (Throwable throwable) {
            Logger.log("ssp_Banner", "onError: ", throwable);
        }
    }
}
