/*
 * Starts a banner request by configuring an ad provider with the BANNER type, the given slot and a
 * BannerAdLoader callback, then calling load; results reach the listener through BannerAdLoader.
 */
package com.norvabex.sspsdk.ssp.ad;

import android.content.Context;
import android.support.annotation.RestrictTo;

import com.norvabex.sspsdk.IQYNative;
import com.norvabex.sspsdk.QyAdSlot;
import com.norvabex.sspsdk.constant.AdType;
import com.norvabex.sspsdk.ssp.provider.AdProviderFactory;

/**
 * 横幅广告
 *
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class BannerAds {
    public static void loadBanner(Context context, QyAdSlot slot, IQYNative.BannerAdListener listener) {
        AdProviderFactory.builder().setAdType(AdType.BANNER).setAdSlot(slot)
                .setCallback(new BannerAdLoader(context, slot, listener)).build().load();
    }
}
