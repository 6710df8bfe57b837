/*
 * Turns reward-video events from the WindAd SDK into callbacks on a RewardVideoAdLoader and logs
 * each one. On load success it asks checkAndDispatch first. It then either reports the ad as ready
 * for a later show, when the AdInfo allows preloading, or shows it at once. Load errors, play
 * errors and closes all end in owner.destroy(). The loader's isPlaying flag stops a second load
 * success from showing the ad again. callback25 receives the user-facing events when it is set.
 */
package com.fn.sdk.library;

import com.fn.sdk.data.ad.AdFormat;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardVideo.WindRewardInfo;
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener;

public class RewardVideoAdListener implements WindRewardVideoAdListener {
   public final RewardVideoAdLoader owner;
   
   public RewardVideoAdListener(RewardVideoAdLoader owner) {
      this.owner = owner;
   }
   
   public void onVideoAdLoadSuccess(String placementId) {
      SdkLog.logDebugWithTag(RewardVideoAdLoader.getErrorTag(owner), "onVideoAdLoadSuccess");
      // When checkAndDispatch returns false, the event is dropped: there is no callback and no
      // destroy.
      if (!owner.callback.checkAndDispatch(
            RewardVideoAdLoader.getAdInfo(owner).getChannelNumber(),
            RewardVideoAdLoader.getChannel(owner),
            RewardVideoAdLoader.getAdInfo(owner).getThirdAppId(),
            RewardVideoAdLoader.getAdInfo(owner).getThirdAdsId())) {
         return;
      }
      // An ad object that is missing or not ready is reported as 107 with 110 inside the message
      // text and the last argument true, and the loader is then destroyed.
      if (RewardVideoAdLoader.getRewardVideoAd(owner) != null
            && RewardVideoAdLoader.getRewardVideoAd(owner).isReady()) {
         if (!RewardVideoAdLoader.getIsPlaying(owner)) {
            RewardVideoAdLoader.setIsPlaying(owner, true);
            // In the preload path, notifyResult marks the ad IS_READ with 0L, onAdLoaded fires,
            // and the method returns without showing the ad.
            if (RewardVideoAdLoader.getAdInfo(owner).isCanPreload()){
               owner.callback.notifyResult(
                     RewardVideoAdLoader.getSelf(owner),
                     AdFormat.AdFormatType.IS_READ,
                     0L,
                     RewardVideoAdLoader.getAdInfo(owner).getChannelNumber(),
                     RewardVideoAdLoader.getChannel(owner),
                     RewardVideoAdLoader.getAdInfo(owner).getThirdAppId(),
                     RewardVideoAdLoader.getAdInfo(owner).getThirdAdsId()
               );
               if (owner.callback25 != null) {
                  owner.callback25.onAdLoaded(RewardVideoAdLoader.getAdInfo(owner));
               }
               return;
            }
   
            if (owner.callback25 != null) {
               owner.callback25.onAdLoaded(RewardVideoAdLoader.getAdInfo(owner));
            }
            // Without preloading the ad is shown right after onAdLoaded, with null passed to show.
            RewardVideoAdLoader.getRewardVideoAd(owner).show(null);
         }
      }else {
         owner.callback.reportError(
               RewardVideoAdLoader.getAdInfo(owner).getChannelNumber(),
               RewardVideoAdLoader.getChannel(owner),
               RewardVideoAdLoader.getAdInfo(owner).getThirdAppId(),
               RewardVideoAdLoader.getAdInfo(owner).getThirdAdsId(),
               107,
               ErrorMessageFormatter.formatErrorMessage(
                     RewardVideoAdLoader.getAdInfo(owner).getChannelName(),
                     RewardVideoAdLoader.getAdInfo(owner).getChannelNumber(),
                     110,
                     "onVideoReady: video ad no ready, try again"
               ),
               true
         );
         owner.destroy();
      }
   }
   
   public void onVideoAdPreLoadSuccess(String placementId) {
      // Only logs. Preload success asks the loader's ad manager through canDispatch, while preload
      // failure below asks owner.callback.
      if (RewardVideoAdLoader.getAdManager(owner).canDispatch(
            RewardVideoAdLoader.getAdInfo(owner).getChannelNumber(),
            RewardVideoAdLoader.getChannel(owner),
            RewardVideoAdLoader.getAdInfo(owner).getThirdAppId(),
            RewardVideoAdLoader.getAdInfo(owner).getThirdAdsId()
      )) {
         SdkLog.logDebugWithTag(RewardVideoAdLoader.getErrorTag(owner), "onVideoAdPreLoadSuccess");
      }
   }
   
   public void onVideoAdPreLoadFail(String placementId) {
      if (owner.callback.canDispatch(
            RewardVideoAdLoader.getAdInfo(owner).getChannelNumber(),
            RewardVideoAdLoader.getChannel(owner),
            RewardVideoAdLoader.getAdInfo(owner).getThirdAppId(),
            RewardVideoAdLoader.getAdInfo(owner).getThirdAdsId()
      )) {
         SdkLog.logDebugWithTag(RewardVideoAdLoader.getErrorTag(owner), "onVideoAdPreLoadFail");
      }
   }
   
   public void onVideoAdLoadError(WindAdError error, String placementId) {
      SdkLog.logDebugWithTag(RewardVideoAdLoader.getErrorTag(owner), "onVideoAdLoadError");
      // The loader's state is reset before the failure is reported and the loader destroyed.
      RewardVideoAdLoader.resetState(owner);
      owner.callback.reportError(
            RewardVideoAdLoader.getAdInfo(owner).getChannelNumber(),
            RewardVideoAdLoader.getChannel(owner),
            RewardVideoAdLoader.getAdInfo(owner).getThirdAppId(),
            RewardVideoAdLoader.getAdInfo(owner).getThirdAdsId(),
            107,
            ErrorMessageFormatter.formatErrorMessage(
                  RewardVideoAdLoader.getAdInfo(owner).getChannelName(),
                  RewardVideoAdLoader.getAdInfo(owner).getChannelNumber(),
                  error.getErrorCode(),
                  error.getMessage()
            ),
            true
      );
      SdkLog.logErrorWithTag(
            RewardVideoAdLoader.getErrorTag(owner),
            new SdkError(107,
                  String.format("[%s] onVideoAdLoadError: on ad error, %d, %s",
                        RewardVideoAdLoader.getErrorTag(owner),
                        error.getErrorCode(),
                        error.getMessage()
                  )));
      owner.destroy();
   }
   
   public void onVideoAdPlayStart(String placementId) {
      SdkLog.logDebugWithTag(RewardVideoAdLoader.getErrorTag(owner), "onVideoAdPlayStart");
      if (owner.callback25 != null) {
         owner.callback25.onAdShow(RewardVideoAdLoader.getAdInfo(owner));
      }
   }
   
   public void onVideoAdPlayEnd(String placementId) {
      SdkLog.logDebugWithTag(RewardVideoAdLoader.getErrorTag(owner), "onVideoAdPlayEnd");
      if (owner.callback25 != null) {
         owner.callback25.onAdComplete(RewardVideoAdLoader.getAdInfo(owner));
      }
   }
   
   public void onVideoAdPlayError(WindAdError error, String placementId) {
      // The log line depends on canDispatch, but destroy runs on every play error.
      if (owner.callback.canDispatch(
            RewardVideoAdLoader.getAdInfo(owner).getChannelNumber(),
            RewardVideoAdLoader.getChannel(owner),
            RewardVideoAdLoader.getAdInfo(owner).getThirdAppId(),
            RewardVideoAdLoader.getAdInfo(owner).getThirdAdsId())) {
         SdkLog.logDebugWithTag(RewardVideoAdLoader.getErrorTag(owner), "onVideoAdPlayError");
      }
      owner.destroy();
   }
   
   public void onVideoAdClicked(String placementId) {
      SdkLog.logDebugWithTag(RewardVideoAdLoader.getErrorTag(owner), "onVideoAdClicked");
      if (owner.callback25 != null) {
         owner.callback25.onAdClicked(RewardVideoAdLoader.getAdInfo(owner));
      }
   }
   
   public void onVideoAdClosed(String placementId) {
      SdkLog.logDebugWithTag(RewardVideoAdLoader.getErrorTag(owner), "onVideoAdClosed");
      if (owner.callback25 != null) {
         owner.callback25.onAdDismissed(RewardVideoAdLoader.getAdInfo(owner));
      }
      owner.destroy();
   }
   
   public void onRewardAdRewarded(WindRewardInfo rewardInfo, String placementId) {
      SdkLog.logDebugWithTag(RewardVideoAdLoader.getErrorTag(owner), "onRewardAdRewarded");
      // onAdReward fires only when the SDK marks the reward as granted; otherwise the event is
      // just logged.
      if (rewardInfo.isReward()) {
         if (owner.callback25 != null) {
            owner.callback25.onAdReward(RewardVideoAdLoader.getAdInfo(owner));
         }
      }
   }
}
