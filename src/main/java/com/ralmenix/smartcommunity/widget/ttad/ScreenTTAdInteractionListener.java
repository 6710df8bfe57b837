/*
 * Logs the events of a full-screen interaction express ad and records how its render ended on the
 * owning ScreenTTAdView. A successful render stores the rendered view in the owner's adView, and a
 * failure clears it. Both render outcomes log the time since the owner's loadTime.
 */
package com.ralmenix.smartcommunity.widget.ttad;

import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

class ScreenTTAdInteractionListener implements TTNativeExpressAd.AdInteractionListener {
    final ScreenTTAdView owner;


    ScreenTTAdInteractionListener(ScreenTTAdView owner){
        this.owner = owner;
    }


    @Override
    public void onAdClicked(View view, int type) {
        Log.i("screen_ttad", "广告被点击");
    }


    @Override
    public void onAdShow(View view, int type) {
        Log.i("screen_ttad", "广告展示");
    }


    @Override
    public void onRenderFail(View view, String msg, int code) {
        Log.e("screen_ttad", "render fail:" + (System.currentTimeMillis() - owner.loadTime));
        Log.i("screen_ttad", msg + " code:" + code);
        // A null adView lets the owner's next loadAd call go ahead, since loadAd returns early
        // while adView is set.
        owner.adView = null;
    }


    @Override
    public void onRenderSuccess(View view, float width, float height) {
        Log.e("screen_ttad", "render suc:" + (System.currentTimeMillis() - owner.loadTime));
        Log.i("screen_ttad", "渲染成功");
        owner.adView = view;
    }


    @Override
    public void onAdDismiss() {
        Log.i("screen_ttad", "广告关闭");
    }
}
