/*
 * Forwards the feed loader's results to the banner. Errors go to onAdError, which shows the
 * fallback poster, and loaded ads go to onAdLoaded.
 */
package com.ralmenix.smartcommunity.widget.dydroid;

import com.dydroid.ads.c.ADError;
import com.dydroid.ads.c.NativeADData;
import com.dydroid.ads.c.feedlist.FeedListNativeADListener;

import java.util.List;

class BannerFeedAdListener implements FeedListNativeADListener {
    final DydroidBannerAdView banner;

    BannerFeedAdListener(DydroidBannerAdView banner) {
        this.banner = banner;
    }

    @Override
    public void onADError(ADError adError) {
        banner.onAdError(adError);
    }

    @Override
    public void onAdLoaded(List<NativeADData> list) {
        banner.onAdLoaded(list);
    }
}
