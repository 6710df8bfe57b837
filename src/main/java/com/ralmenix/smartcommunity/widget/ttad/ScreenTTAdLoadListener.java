/*
 * Takes the first ad from an interaction ad load, attaches listeners through the owner, stamps
 * loadTime and starts rendering. The render result arrives in ScreenTTAdInteractionListener.
 */
package com.ralmenix.smartcommunity.widget.ttad;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

class ScreenTTAdLoadListener implements TTAdNative.NativeExpressAdListener {
    final ScreenTTAdView owner;


    ScreenTTAdLoadListener(ScreenTTAdView owner){
        this.owner = owner;
    }


    @Override
    public void onError(int code, String message) {
        Log.i("screen_ttad", "load error : " + code + ", " + message);
    }


    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // A null or empty result leaves the owner's expressAd and adView as they were, and no
        // render starts.
        if (ads == null || ads.size() == 0) {
            return;
        }
        owner.expressAd = ads.get(0);
        owner.setAdListeners(owner.expressAd);
        // Stamped just before render so that the render callbacks log only the render duration.
        owner.loadTime = System.currentTimeMillis();
        owner.expressAd.render();
    }
}
