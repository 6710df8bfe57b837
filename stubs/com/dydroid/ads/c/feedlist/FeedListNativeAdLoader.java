// Stand-in for the Dydroid ad SDK: loads the requested number of native ads at once.
package com.dydroid.ads.c.feedlist;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dydroid.ads.c.NativeADData;

import java.util.ArrayList;
import java.util.List;

public class FeedListNativeAdLoader {
    private final int count;
    private final FeedListNativeADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public FeedListNativeAdLoader(Context context, String slotId, int count, FeedListNativeADListener listener) {
        this.count = count;
        this.listener = listener;
    }

    public void load() {
        List<NativeADData> ads = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ads.add(new NativeADData());
        }
        handler.post(() -> listener.onAdLoaded(ads));
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
    }
}
