/*
 * Passes the channel SDK's interstitial close event to the owning loader's listener as
 * onAdDismissed.
 */
package com.fn.sdk.library;

import com.umeng.message.api.UPushAdApi;

/***
 * 广告关闭监听器,关闭时回调 onClose
 */
public class AdDismissListener implements UPushAdApi.AdCloseListener {

    public final UnionInterstitialLoader owner;

    public AdDismissListener(UnionInterstitialLoader owner) {
        this.owner = owner;
    }

    /**
     * 广告关闭
     */
    @Override
    public void a(UPushAdApi.AdType type) {
        // The AdType argument is not read, so every close produces the same dismissal with the
        // owner's AdInfo. A null listener leaves only the log.
        SdkLog.logDebugWithTag(UnionInterstitialLoader.getTag(owner), "onAdDismissed");
        if (UnionInterstitialLoader.getListener(owner) != null) {
            UnionInterstitialLoader.getListener(owner).onAdDismissed(UnionInterstitialLoader.getAdInfo(owner));
        }
    }
}
