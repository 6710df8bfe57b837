/*
 * Receives render and interaction callbacks for a TTAdView banner ad. A successful render puts the
 * rendered view alone in the owner's banner container and reports page 1 to the callback. A failed
 * render only logs and reports page 2, leaving the container as it was. Both outcomes log the time
 * since renderTime.
 */
package com.ralmenix.smartcommunity.widget.ttad;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.ralmenix.smartcommunity.util.DebugLog;

class TTAdInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    final TTAdView owner;

    TTAdInteractionListener(TTAdView owner) {
        this.owner = owner;
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        DebugLog.error("ExpressView", "render suc:" + (System.currentTimeMillis() - owner.renderTime));
        DebugLog.error("ttad", "渲染成功");
        // Clearing first keeps one ad view in the container, even when renderAd renders the same
        // ad again.
        owner.bannerContainer.removeAllViews();
        owner.bannerContainer.addView(view);
        if(owner.callback != null){
            owner.callback.onPageSelected(1);
        }

    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        DebugLog.error("ttad", "render fail:" + (System.currentTimeMillis() - owner.renderTime));
        DebugLog.info("ttad", msg + " code:" + code);
        if(owner.callback != null){
            owner.callback.onPageSelected(2);
        }

    }

    @Override
    public void onAdClicked(View view, int type) {
        DebugLog.info("ttad", "广告被点击");
    }

    @Override
    public void onAdShow(View view, int type) {
        DebugLog.info("ttad", "广告展示");
    }

}
