/*
 * Video callback for the second failure variant: success tells the page actionType 1, while an
 * error shows the game dialog again with the same type.
 */
package com.ralmenix.smartcommunity.ui.cash;

import com.ralmenix.smartcommunity.ui.cash.bean.KnifeBaseBean;
import com.ralmenix.smartcommunity.ui.widget.ToastUtil;

class KnifeFailTypeTwoVideoCallback implements RewardVideoManager.RewardVideoCallback {
    final KnifeDialogListener outer;
    final KnifeBaseBean bean;

    KnifeFailTypeTwoVideoCallback(KnifeDialogListener outer, KnifeBaseBean bean){
        this.outer = outer;
        this.bean = bean;
    }

    @Override
    public void onRewardSuccess() {
        if (outer.owner.bridge.jsCallback != null) {
            outer.owner.bridge.jsCallback.loadUrl("javascript:JsBridge.onComplete(" + bean.getPort() + ",'{\"code\":\"0\",\"actionType\":\"1\"}')");
        }
    }

    @Override
    public void playError() {
        // Reopening the dialog lets the user try the video again; the toast is skipped once the
        // activity is finishing.
        outer.owner.bridge.showKnifeDialog(outer.owner.type, bean);
        if(!outer.owner.bridge.getActivity().isFinishing()){
            ToastUtil.show(outer.owner.bridge.getActivity(), "观看视频失败，请重新观看视频！");
        }
    }
}
