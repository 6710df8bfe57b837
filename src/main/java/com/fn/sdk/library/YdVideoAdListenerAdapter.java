/*
 * Turns AdViewVideoListener events for one YdVideoAd into the ad's callbacks. onVideoPrepared is
 * gated by checkAndDispatch and also requires the video object to exist and report isReady. It
 * then either flags the video ready for preload or shows it at once. onAdShow sends both show and
 * exposure, onAdFailed reports the SDK's code and message through the inherited callback, and a
 * skip is only logged.
 */
package com.fn.sdk.library;

import com.fn.sdk.data.ad.AdFormat;
import com.yd.base.interfaces.AdViewVideoListener;
import com.yd.config.exception.YdError;

public class YdVideoAdListenerAdapter implements AdViewVideoListener {

    public final YdVideoAd videoAd;

    public YdVideoAdListenerAdapter(YdVideoAd videoAd) {
        this.videoAd = videoAd;
    }

    @Override
    public void onVideoCompleted() {
        SdkLog.logDebugWithTag(YdVideoAd.getLogTag(videoAd), "onVideoCompleted");
        if(YdVideoAd.getCallback(videoAd)!=null){
            YdVideoAd.getCallback(videoAd).onAdComplete(YdVideoAd.getAdInfo(videoAd));
        }
    }

    @Override
    public void onSkipVideo() {
        SdkLog.logDebugWithTag(YdVideoAd.getLogTag(videoAd), "onSkipVideo");
    }

    @Override
    public void onVideoPrepared() {
        //拉取回退检测
        if(!videoAd.callback.checkAndDispatch(YdVideoAd.getAdInfo(videoAd).getChannelNumber(),YdVideoAd.getSlotId(videoAd),YdVideoAd.getAdInfo(videoAd).getThirdAppId(),YdVideoAd.getAdInfo(videoAd).getThirdAdsId())){
            return;
        }
        // A video that is present but not ready is reported like a missing one: code 107, with 110
        // in the message.
        if (YdVideoAd.getVideo(videoAd) != null && YdVideoAd.getVideo(videoAd).isReady()) {
            //开启预加载时只通知就绪，不直接展示
            if(YdVideoAd.getAdInfo(videoAd).isCanPreload()){
                // The preload path reports ready with time 0 and then calls onAdLoaded; showing is
                // left to a later call.
                videoAd.callback.notifyResult(YdVideoAd.getSelf(videoAd), AdFormat.AdFormatType.IS_READ, 0L,YdVideoAd.getAdInfo(videoAd).getChannelNumber(),YdVideoAd.getSlotId(videoAd),YdVideoAd.getAdInfo(videoAd).getThirdAppId(),YdVideoAd.getAdInfo(videoAd).getThirdAdsId());
                if(YdVideoAd.getCallback(videoAd)!=null){
                    YdVideoAd.getCallback(videoAd).onAdLoaded(YdVideoAd.getAdInfo(videoAd));
                }
            }else {
                if(YdVideoAd.getCallback(videoAd)!=null){
                    YdVideoAd.getCallback(videoAd).onAdLoaded(YdVideoAd.getAdInfo(videoAd));
                }
                // Without preload, onAdLoaded fires before show.
                YdVideoAd.getVideo(videoAd).show();
            }
        } else {
            videoAd.callback.reportError(YdVideoAd.getAdInfo(videoAd).getChannelNumber(), YdVideoAd.getSlotId(videoAd), YdVideoAd.getAdInfo(videoAd).getThirdAppId(), YdVideoAd.getAdInfo(videoAd).getThirdAdsId(), 107, ErrorMessageFormatter.formatErrorMessage(YdVideoAd.getAdInfo(videoAd).getChannelName(), YdVideoAd.getAdInfo(videoAd).getChannelNumber(), 110, "onVideoReady: video ad no ready, try again"), true);
        }
    }

    @Override
    public void onAdShow() {
        SdkLog.logDebugWithTag(YdVideoAd.getLogTag(videoAd), "onAdShow");
        if(YdVideoAd.getCallback(videoAd)!=null){
            YdVideoAd.getCallback(videoAd).onAdShow(YdVideoAd.getAdInfo(videoAd));
        }
        // Exposure is sent here right after the show event; this adapter has no other exposure
        // path.
        if(YdVideoAd.getCallback(videoAd)!=null){
            YdVideoAd.getCallback(videoAd).onAdExposure(YdVideoAd.getAdInfo(videoAd));
        }
    }

    @Override
    public void onAdClose() {
        SdkLog.logDebugWithTag(YdVideoAd.getLogTag(videoAd), "onAdClose");
        if(YdVideoAd.getCallback(videoAd)!=null){
            YdVideoAd.getCallback(videoAd).onAdDismissed(YdVideoAd.getAdInfo(videoAd));
        }
    }

    @Override
    public void onAdClick(String s) {
        SdkLog.logDebugWithTag(YdVideoAd.getLogTag(videoAd), "onAdClick");
        if(YdVideoAd.getCallback(videoAd)!=null){
            YdVideoAd.getCallback(videoAd).onAdClicked(YdVideoAd.getAdInfo(videoAd));
        }
    }

    @Override
    public void onVideoReward(double v) {
        SdkLog.logDebugWithTag(YdVideoAd.getLogTag(videoAd), "onVideoReward");
        if(YdVideoAd.getCallback(videoAd)!=null){
            YdVideoAd.getCallback(videoAd).onAdReward(YdVideoAd.getAdInfo(videoAd));
        }
    }

    @Override
    public void onAdFailed(YdError ydError) {
        // Reported with code 107 and the final flag true. The SDK's code and message go into the
        // formatted text and the log.
        videoAd.callback.reportError(YdVideoAd.getAdInfo(videoAd).getChannelNumber(), YdVideoAd.getSlotId(videoAd), YdVideoAd.getAdInfo(videoAd).getThirdAppId(), YdVideoAd.getAdInfo(videoAd).getThirdAdsId(), 107, ErrorMessageFormatter.formatErrorMessage(YdVideoAd.getAdInfo(videoAd).getChannelName(), YdVideoAd.getAdInfo(videoAd).getChannelNumber(), ydError.getCode(), ydError.getMsg()), true);
        SdkLog.logErrorWithTag(YdVideoAd.getLogTag(videoAd), new SdkError(107, String.format("onAdError: on ad error, %d, %s", ydError.getCode(), ydError.getMsg())));
    }
}
