package com.fn.sdk.library;

import android.os.Handler;
import android.os.Message;

public class AdEventHandler3 implements Handler.Callback {

    public final RewardAdManager adManager;

    public AdEventHandler3(RewardAdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 1:
                if (RewardAdManager.getAdListener(adManager) != null)
                    RewardAdManager.getAdListener(adManager).onLoaded();
                break;
            case 2:
                if (RewardAdManager.getAdListener(adManager) != null)
                    RewardAdManager.getAdListener(adManager).onCached();
                break;
            case 3:
                if (RewardAdManager.getAdListener(adManager) != null)
                    RewardAdManager.getAdListener(adManager).onShow();
                break;
            case 4:
                if (RewardAdManager.getAdListener(adManager) != null)
                    RewardAdManager.getAdListener(adManager).onExpose();
                break;
            case 5:
                String orderId = ((AdBean) message.obj).getOrderId();
                if (RewardAdManager.getAdListener(adManager) != null)
                    RewardAdManager.getAdListener(adManager).onReward(orderId);
                break;
            case 6:
                if (RewardAdManager.getAdListener(adManager) != null)
                    RewardAdManager.getAdListener(adManager).onClick();
                break;
            case 7:
                if (RewardAdManager.getAdListener(adManager) != null)
                    RewardAdManager.getAdListener(adManager).onComplete();
                break;
            case 8:
                if (RewardAdManager.getAdListener(adManager) != null)
                    RewardAdManager.getAdListener(adManager).onClose();
                break;
            case 9:
                ErrorInfo info = (ErrorInfo) message.obj;
                String msg = "获取广告失败,请稍后重新获取【" + info.getReason() + "】";
                if (RewardAdManager.getAdListener(adManager) != null)
                    RewardAdManager.getAdListener(adManager).onError(info.getCode(), msg, info.getExtra());
                break;
        }
        return false;
    }
}
