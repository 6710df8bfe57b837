// Stand-in for the Dydroid ad SDK: the feed load callbacks.
package com.dydroid.ads.c.feedlist;

import com.dydroid.ads.c.ADError;
import com.dydroid.ads.c.NativeADData;

import java.util.List;

public interface FeedListNativeADListener {
    void onAdLoaded(List<NativeADData> ads);

    void onADError(ADError error);
}
