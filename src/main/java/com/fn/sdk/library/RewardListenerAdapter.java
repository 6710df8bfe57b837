/*
 * Turns FnRewardListener events for one FnRewardAd into the ad's callbacks. onLoad first asks
 * checkAndDispatch on the inherited callback whether to continue. It then either marks the ad
 * ready (IS_READ) when preloading is enabled or shows the ad at once. Every other event except
 * onVideoError is logged and forwarded, with the ad's AdInfo, to the optional listener from
 * getCallback; onVideoError reports code 123 through the inherited callback.
 */
package com.fn.sdk.library;

import android.util.Log;

import com.fn.sdk.data.ad.AdFormat;
import com.dormelor.sdk.api.FnRewardListener;

public class RewardListenerAdapter implements FnRewardListener {

    public final FnRewardAd page;

    public RewardListenerAdapter(FnRewardAd page) {
        this.page= page;
    }

    @Override
    public void onLoad() {
        SdkLog.logDebugWithTag(FnRewardAd.getLogTag(page), "onLoad");
        //拉取回退检测
        if(!page.callback.checkAndDispatch(FnRewardAd.getAdInfo(page).getChannelNumber(),FnRewardAd.getSlotId(page),FnRewardAd.getAdInfo(page).getThirdAppId(),FnRewardAd.getAdInfo(page).getThirdAdsId())){
            return;
        }
        if (page.fnReward != null) {
            //开启预加载时只通知就绪，不直接展示
            if (FnRewardAd.getAdInfo(page).isCanPreload()) {
                Log.e("xxx","3-1");
                page.callback.notifyResult(FnRewardAd.getSelf(page), AdFormat.AdFormatType.IS_READ, 0L, FnRewardAd.getAdInfo(page).getChannelNumber(), FnRewardAd.getSlotId(page), FnRewardAd.getAdInfo(page).getThirdAppId(), FnRewardAd.getAdInfo(page).getThirdAdsId());
                if (FnRewardAd.getCallback(page) != null) {
                    FnRewardAd.getCallback(page).onAdLoaded(FnRewardAd.getAdInfo(page));
                }
            } else {
                Log.e("xxx","2-1");
                if (FnRewardAd.getCallback(page) != null) {
                    FnRewardAd.getCallback(page).onAdLoaded(FnRewardAd.getAdInfo(page));
                }
                page.fnReward.show();
            }
        } else {
            // Reached when fnReward is null. The report code is 107, while the formatted message
            // carries 110.
            page.callback.reportError(FnRewardAd.getAdInfo(page).getChannelNumber(), FnRewardAd.getSlotId(page), FnRewardAd.getAdInfo(page).getThirdAppId(), FnRewardAd.getAdInfo(page).getThirdAdsId(), 107, ErrorMessageFormatter.formatErrorMessage(FnRewardAd.getAdInfo(page).getChannelName(), FnRewardAd.getAdInfo(page).getChannelNumber(), 110, "onVideoReady: video ad no ready, try again"), true);
        }
    }

    @Override
    public void onExpose() {
        SdkLog.logDebugWithTag(FnRewardAd.getLogTag(page), "onExpose");
        if(FnRewardAd.getCallback(page)!=null){
            FnRewardAd.getCallback(page).onAdExposure(FnRewardAd.getAdInfo(page));
        }
    }

    @Override
    public void onAdShow() {
        SdkLog.logDebugWithTag(FnRewardAd.getLogTag(page), "onAdShow");
        if(FnRewardAd.getCallback(page)!=null){
            FnRewardAd.getCallback(page).onAdShow(FnRewardAd.getAdInfo(page));
        }
    }

    @Override
    public void onAdClick() {
        SdkLog.logDebugWithTag(FnRewardAd.getLogTag(page), "onAdClick");
        if(FnRewardAd.getCallback(page)!=null){
            FnRewardAd.getCallback(page).onAdClicked(FnRewardAd.getAdInfo(page));
        }
    }

    @Override
    public void onAdClose() {
        SdkLog.logDebugWithTag(FnRewardAd.getLogTag(page), "onAdClose");
        if(FnRewardAd.getCallback(page)!=null){
            FnRewardAd.getCallback(page).onAdDismissed(FnRewardAd.getAdInfo(page));
        }
    }

    @Override
    public void onReward() {
        SdkLog.logDebugWithTag(FnRewardAd.getLogTag(page), "onReward");
        if(FnRewardAd.getCallback(page)!=null){
            FnRewardAd.getCallback(page).onAdReward(FnRewardAd.getAdInfo(page));
        }

    }

    @Override
    public void onComplete() {
        SdkLog.logDebugWithTag(FnRewardAd.getLogTag(page), "onComplete");
        if(FnRewardAd.getCallback(page)!=null){
            FnRewardAd.getCallback(page).onAdComplete(FnRewardAd.getAdInfo(page));
        }
    }

    @Override
    public void onVideoError(int code, String message, String detail) {
        String.format("code:%d, message:%s,detai:%s", code, message,detail);
        SdkLog.logDebugWithTag(FnRewardAd.getLogTag(page), "onVideoError");
        // The report code is fixed at 123. The SDK's code and detail go into the formatted
        // message, and the log entry uses 107.
        page.callback.reportError(FnRewardAd.getAdInfo(page).getChannelNumber(), FnRewardAd.getSlotId(page), FnRewardAd.getAdInfo(page).getThirdAppId(), FnRewardAd.getAdInfo(page).getThirdAdsId(), 123, ErrorMessageFormatter.formatErrorMessage(FnRewardAd.getAdInfo(page).getChannelName(), FnRewardAd.getAdInfo(page).getChannelNumber(),  code, detail), true);
        SdkLog.logErrorWithTag(FnRewardAd.getLogTag(page), new SdkError(107, String.format("onError: on ad error, %d, %s", code,detail)));
    }
}
