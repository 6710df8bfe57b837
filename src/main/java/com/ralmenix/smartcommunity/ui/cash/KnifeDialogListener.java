/*
 * Handles the game dialog's actions: a failure result starts a reward video, and button presses
 * are reported to the page.
 */
package com.ralmenix.smartcommunity.ui.cash;

import com.ralmenix.smartcommunity.ui.cash.bean.KnifeBaseBean;
import com.ralmenix.smartcommunity.ui.cash.bean.KnifeFailBean;
import com.ralmenix.smartcommunity.ui.cash.bean.KnifeFailTypeTwoBean;
import com.ralmenix.smartcommunity.ui.cash.bean.RewardVideoBean;
import com.ralmenix.smartcommunity.widget.dialog.KnifeGameDialog;

class KnifeDialogListener implements KnifeGameDialog.KnifeActionListener{
    final KnifeDialogRunnable owner;

    KnifeDialogListener(KnifeDialogRunnable owner){
        this.owner = owner;
    }

    @Override
    public void onResult(KnifeBaseBean bean) {
        // Both failure beans start a video with reward amount 0; they differ only in the callback,
        // which decides what happens after the video.
        if (bean instanceof KnifeFailBean) {
            KnifeFailBean bean2 = (KnifeFailBean) bean;
            RewardVideoBean videoBean = new RewardVideoBean();
            videoBean.setAdSlotVideo(bean2.getAdSlotVideo());
            videoBean.setRewardAmount(0);
            videoBean.setType(bean2.getThirdAdVideo());
            videoBean.setExtra(bean2.getExtra());
            // KnifeFailVideoCallback reopens the dialog as type 3 on success or type 2 on error.
            owner.bridge.showRewardVideo(videoBean, new KnifeFailVideoCallback(this, bean));
        } else if (bean instanceof KnifeFailTypeTwoBean){
            KnifeFailTypeTwoBean bean2 = (KnifeFailTypeTwoBean) bean;
            RewardVideoBean videoBean = new RewardVideoBean();
            videoBean.setAdSlotVideo(bean2.getAdSlotVideo());
            videoBean.setRewardAmount(0);
            videoBean.setType(bean2.getThirdAdVideo());
            videoBean.setExtra(bean2.getExtra());
            // KnifeFailTypeTwoVideoCallback replies to the page on success and reopens the same
            // dialog type on error.
            owner.bridge.showRewardVideo(videoBean, new KnifeFailTypeTwoVideoCallback(this, bean));
        }

    }

    @Override
    public void onButtonClick(int type, KnifeBaseBean bean) {
        // Report the pressed button back to the page
        if (owner.bridge.jsCallback != null) {
            // Types 1 and 4 reply with plain code 0; types 2 and 5 add actionType 2; type 3, the
            // dialog shown after a failure video was watched, adds actionType 1; other types send
            // nothing.
            if (type == 1 || type == 4) {
                owner.bridge.jsCallback.loadUrl("javascript:JsBridge.onComplete(" + bean.getPort() + ",'{\"code\":\"0\"}')");
            }else if (type == 2 || type == 5){
                owner.bridge.jsCallback.loadUrl("javascript:JsBridge.onComplete(" + bean.getPort() + ",'{\"code\":\"0\",\"actionType\":\"2\"}')");
            }else if (type == 3) {
                owner.bridge.jsCallback.loadUrl("javascript:JsBridge.onComplete(" + bean.getPort() + ",'{\"code\":\"0\",\"actionType\":\"1\"}')");
            }
        }
    }
}
