// Stand-in for the Wannuosili ad SDK: loads a reward video at once, without network.
package com.wannuosili.sdk;

import android.os.Handler;
import android.os.Looper;

public class WNAdManager {

    public void loadRewardVideoAd(WNAdSlot slot, WNRewardVideoAd.RewardVideoAdListener listener) {
        WNRewardVideoAd ad = new WNRewardVideoAd();
        new Handler(Looper.getMainLooper()).post(() -> listener.onLoad(ad));
    }
}
