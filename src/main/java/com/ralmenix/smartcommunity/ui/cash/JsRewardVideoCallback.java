/*
 * Reports a reward video's outcome to the page on the port the request carried: code 0 on success,
 * code 1 on error.
 */
package com.ralmenix.smartcommunity.ui.cash;

import com.ralmenix.smartcommunity.ui.cash.bean.RewardVideoBean;
import com.ralmenix.smartcommunity.ui.widget.ToastUtil;

class JsRewardVideoCallback implements RewardVideoManager.RewardVideoCallback {
    final CashWebInterface bridge;
    final RewardVideoBean bean;

    JsRewardVideoCallback(CashWebInterface bridge, RewardVideoBean bean){
        this.bridge = bridge;
        this.bean = bean;
    }

    @Override
    public void onRewardSuccess() {
        if(bridge.jsCallback != null) {
            bridge.jsCallback.loadUrl("javascript:JsBridge.onComplete(" + bean.getPort() + ",'{\"code\":\"0\"}')");
        }
    }

    @Override
    public void playError() {
        if(bridge.jsCallback != null) {
            bridge.jsCallback.loadUrl("javascript:JsBridge.onComplete(" + bean.getPort() + ",'{\"code\":\"1\"}')");
        }
        // The toast is shown even when no reply can be sent to the page.
        ToastUtil.show(bridge.getActivity(), "观看视频失败，请重新观看视频！");
    }
}
