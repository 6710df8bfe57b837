/*
 * Maps ATRewardVideoExListener events onto the AnythinkRewardVideoLoader that owns this listener.
 * Each event is logged, and the loader's callback is called when one is set. On load, the load
 * tracker decides whether to go on. If the ad object reports ready, the callback is told, the ad
 * is shown on the loader's activity and the loader is marked loaded; otherwise error 107 is
 * reported. Load failure resets the loader before reporting, and play failure reports through the
 * owner's callback field. Play start, end, close, click and reward become onAdShow, onAdComplete,
 * onAdDismissed, onAdClicked and onAdReward.
 */
package com.fn.sdk.library;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoExListener;

public class TopOnRewardVideoListener implements ATRewardVideoExListener {
    public final AnythinkRewardVideoLoader owner;

    public TopOnRewardVideoListener(AnythinkRewardVideoLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
        // Events here are logged through logErrorWithTagMessage, even normal progress such as play
        // start.
        SdkLog.logErrorWithTagMessage(AnythinkRewardVideoLoader.getLogTag(owner), "onVideoAdPlayStart");
        if (AnythinkRewardVideoLoader.getCallback(owner) != null) {
            AnythinkRewardVideoLoader.getCallback(owner).onAdShow(AnythinkRewardVideoLoader.getAdParams(owner));
        }
    }

    @Override
    public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
        SdkLog.logErrorWithTagMessage(AnythinkRewardVideoLoader.getLogTag(owner), "onRewardedVideoAdPlayEnd");
        if (AnythinkRewardVideoLoader.getCallback(owner) != null) {
            AnythinkRewardVideoLoader.getCallback(owner).onAdComplete(AnythinkRewardVideoLoader.getAdParams(owner));
        }
    }

    @Override
    public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
        // canDispatch only decides whether the play error is logged; the report below is sent
        // either way.
        if (AnythinkRewardVideoLoader.getTrackerForSlot(owner).canDispatch(AnythinkRewardVideoLoader.getAdParams(owner).getChannelNumber(), AnythinkRewardVideoLoader.getSlotId(owner), AnythinkRewardVideoLoader.getAdParams(owner).getThirdAppId(), AnythinkRewardVideoLoader.getAdParams(owner).getThirdAdsId())) {
            SdkLog.logErrorWithTagMessage(AnythinkRewardVideoLoader.getLogTag(owner), "onVideoAdPlayError");
        }
        // Reported as 107, with the SDK error's toString in the message text.
        owner.callback.reportError(AnythinkRewardVideoLoader.getAdParams(owner).getChannelNumber(), AnythinkRewardVideoLoader.getSlotId(owner), AnythinkRewardVideoLoader.getAdParams(owner).getThirdAppId(), AnythinkRewardVideoLoader.getAdParams(owner).getThirdAdsId(), 107, ErrorMessageFormatter.formatErrorMessage(AnythinkRewardVideoLoader.getAdParams(owner).getChannelName(), AnythinkRewardVideoLoader.getAdParams(owner).getChannelNumber(), 107, "onRewardedVideoAdPlayFailed : " + adError.toString()), true);
    }

    @Override
    public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
        SdkLog.logErrorWithTagMessage(AnythinkRewardVideoLoader.getLogTag(owner), "onRewardedVideoAdClosed");
        if (AnythinkRewardVideoLoader.getCallback(owner) != null) {
            AnythinkRewardVideoLoader.getCallback(owner).onAdDismissed(AnythinkRewardVideoLoader.getAdParams(owner));
        }
    }

    @Override
    public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
        SdkLog.logErrorWithTagMessage(AnythinkRewardVideoLoader.getLogTag(owner), "onVideoAdClicked");
        if (AnythinkRewardVideoLoader.getCallback(owner) != null) {
            AnythinkRewardVideoLoader.getCallback(owner).onAdClicked(AnythinkRewardVideoLoader.getAdParams(owner));
        }
    }

    @Override
    public void onDeeplinkCallback(ATAdInfo entity, boolean isSuccess) {
        SdkLog.logErrorWithTagMessage(AnythinkRewardVideoLoader.getLogTag(owner), "onVideoAdPlayonRewardonDeeplinkCallback");
    }

    @Override
    public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo confirmInfo) {

    }

    @Override
    public void onRewardedVideoAdLoaded() {
        SdkLog.logErrorWithTagMessage(AnythinkRewardVideoLoader.getLogTag(owner), "onVideoAdLoadSuccess");
        // checkAndDispatch gates the whole path. When it returns false, there is no loaded
        // callback, no show and no error report.
        if (AnythinkRewardVideoLoader.getTrackerForLoad(owner).checkAndDispatch(AnythinkRewardVideoLoader.getAdParams(owner).getChannelNumber(), AnythinkRewardVideoLoader.getSlotId(owner), AnythinkRewardVideoLoader.getAdParams(owner).getThirdAppId(), AnythinkRewardVideoLoader.getAdParams(owner).getThirdAdsId())) {
            // show is only called on an existing ad that reports ready, and the callback hears
            // onAdLoaded before show is invoked.
            if (AnythinkRewardVideoLoader.getRewardVideoAd(owner) != null && AnythinkRewardVideoLoader.getRewardVideoAd(owner).isAdReady()) {
                if (AnythinkRewardVideoLoader.getCallback(owner) != null) {
                    AnythinkRewardVideoLoader.getCallback(owner).onAdLoaded(AnythinkRewardVideoLoader.getAdParams(owner));
                }
                AnythinkRewardVideoLoader.getRewardVideoAd(owner).show(AnythinkRewardVideoLoader.getActivity(owner), null);
                // The loader's loaded flag is set only on this path, after show has been called.
                AnythinkRewardVideoLoader.setLoaded(owner, true);
            } else {
                // The not-ready case goes through the show tracker with code 107. The message text
                // is formatted with 110 and asks the caller to try again.
                AnythinkRewardVideoLoader.getTrackerForShow(owner).reportError(AnythinkRewardVideoLoader.getAdParams(owner).getChannelNumber(), AnythinkRewardVideoLoader.getSlotId(owner), AnythinkRewardVideoLoader.getAdParams(owner).getThirdAppId(), AnythinkRewardVideoLoader.getAdParams(owner).getThirdAdsId(), 107, ErrorMessageFormatter.formatErrorMessage(AnythinkRewardVideoLoader.getAdParams(owner).getChannelName(), AnythinkRewardVideoLoader.getAdParams(owner).getChannelNumber(), 110, "onVideoReady: video ad no ready, try again"), true);
            }
        }
    }

    @Override
    public void onRewardedVideoAdFailed(AdError error) {
        SdkLog.logErrorWithTagMessage(AnythinkRewardVideoLoader.getLogTag(owner), "onVideoAdLoadError");
        // The loader is reset first. The failure then goes through getTracker with the SDK code
        // parsed to an int for the message; for example, code "4001" becomes 4001.
        owner.reset();
        AnythinkRewardVideoLoader.getTracker(owner).reportError(AnythinkRewardVideoLoader.getAdParams(owner).getChannelNumber(), AnythinkRewardVideoLoader.getSlotId(owner), AnythinkRewardVideoLoader.getAdParams(owner).getThirdAppId(), AnythinkRewardVideoLoader.getAdParams(owner).getThirdAdsId(), 107, ErrorMessageFormatter.formatErrorMessage(AnythinkRewardVideoLoader.getAdParams(owner).getChannelName(), AnythinkRewardVideoLoader.getAdParams(owner).getChannelNumber(), Integer.parseInt(error.getCode()), error.getDesc()), true);
        // The log line repeats the tag inside the message along with the parsed code and
        // description.
        SdkLog.logErrorWithTag(AnythinkRewardVideoLoader.getLogTag(owner), new SdkError(107, String.format("[%s] onVideoAdLoadError: on ad error, %d, %s", AnythinkRewardVideoLoader.getLogTag(owner), Integer.valueOf(Integer.parseInt(error.getCode())), error.getDesc())));
    }

    @Override
    public void onReward(ATAdInfo entity) {
        // The reward event is forwarded as onAdReward, separately from onAdComplete at play end.
        SdkLog.logErrorWithTagMessage(AnythinkRewardVideoLoader.getLogTag(owner), "onVideoAdPlayonReward");
        if (AnythinkRewardVideoLoader.getCallback(owner) != null) {
            AnythinkRewardVideoLoader.getCallback(owner).onAdReward(AnythinkRewardVideoLoader.getAdParams(owner));
        }
    }
}
