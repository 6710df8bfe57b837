/*
 * Video callback for the first failure variant: it never replies to the page itself and only
 * reopens the game dialog.
 */
package com.ralmenix.smartcommunity.ui.cash;

import com.ralmenix.smartcommunity.ui.cash.bean.KnifeBaseBean;
import com.ralmenix.smartcommunity.ui.widget.ToastUtil;

class KnifeFailVideoCallback implements RewardVideoManager.RewardVideoCallback {
    final KnifeDialogListener outer;
    final KnifeBaseBean bean;

    KnifeFailVideoCallback(KnifeDialogListener outer, KnifeBaseBean bean){
        this.outer = outer;
        this.bean = bean;
    }

    @Override
    public void onRewardSuccess() {
        // Type 3 is the dialog shown after the failure video was watched; its button reports
        // actionType 1.
        outer.owner.bridge.showKnifeDialog(3, bean);
    }

    @Override
    public void playError() {
        // Type 2 shows the failure dialog again so the video can be retried.
        outer.owner.bridge.showKnifeDialog(2, bean);
        if(!outer.owner.bridge.getActivity().isFinishing()){
            ToastUtil.show(outer.owner.bridge.getActivity(), "观看视频失败，请重新观看视频！");
        }
    }
}
