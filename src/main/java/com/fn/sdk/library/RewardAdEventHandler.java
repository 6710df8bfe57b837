/*
 * Maps message codes for a RewardAdManager to calls on its adListener: 1 loaded, 2 cached, 3 show,
 * 4 expose, 5 reward, 6 click, 7 complete, 8 close, 9 error. The listener is read and null-checked
 * for each message, so calls are dropped while no listener is set. Unknown codes are ignored.
 */
package com.fn.sdk.library;

import android.os.Handler;
import android.os.Message;

public class RewardAdEventHandler implements Handler.Callback {

    public final RewardAdManager adManager;

    public RewardAdEventHandler(RewardAdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 1:
                if (adManager.adListener != null)
                    adManager.adListener.onLoaded();
                break;
            case 2:
                if (adManager.adListener != null)
                    adManager.adListener.onCached();
                break;
            case 3:
                if (adManager.adListener != null)
                    adManager.adListener.onShow();
                break;
            case 4:
                if (adManager.adListener != null)
                    adManager.adListener.onExpose();
                break;
            case 5:
                // The order id is read before the listener check, so obj must be an AdInfo even
                // when no listener is set.
                String orderId = ((AdInfo) message.obj).getOrderId();
                if (adManager.adListener != null)
                    adManager.adListener.onReward(orderId);
                break;
            case 6:
                if (adManager.adListener != null)
                    adManager.adListener.onClick();
                break;
            case 7:
                if (adManager.adListener != null)
                    adManager.adListener.onComplete();
                break;
            case 8:
                if (adManager.adListener != null)
                    adManager.adListener.onClose();
                break;
            case 9:
                ErrorInfo info = (ErrorInfo) message.obj;
                // Code 9 requires obj to be an ErrorInfo. A tip code of 3 makes the text end in
                // "【3】".
                String msg = "获取广告失败,请稍后重新获取【" + info.getTipCode() + "】";
                if (adManager.adListener != null)
                    adManager.adListener.onError(info.getCode(), msg, info.getMessage());
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
