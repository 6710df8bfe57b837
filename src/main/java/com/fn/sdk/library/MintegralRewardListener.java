/*
 * Adapts com.mbridge reward-video callbacks to the adapter's listener. Readiness is acted on only
 * in onVideoLoadSuccess. That method asks the dispatcher first, then either shows at once or, in
 * preload mode, records a ready result. Load and show failures are reported with inner code 110.
 * Load failures go through getReporter, while show failures and the not-ready case go through
 * getErrorReporter. The remaining callbacks log and forward show, close, click and reward, each
 * checking the listener for null first.
 */
package com.fn.sdk.library;

import com.fn.sdk.data.ad.AdFormat;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.RewardVideoListener;

public class MintegralRewardListener implements RewardVideoListener {
	public final MintegralRewardAdapter adapter;

	public MintegralRewardListener(MintegralRewardAdapter adapter) {
		this.adapter = adapter;
	}


	/**
	 * Load completion is handled in onVideoLoadSuccess. This callback does nothing.
	 */
	public void onLoadSuccess(MBridgeIds mBridgeIds) {

	}

	/**
	 * Video completion is not forwarded; the reward arrives through onReward.
	 */
	public void onVideoComplete(MBridgeIds mBridgeIds) {

	}

	public void onVideoLoadSuccess(MBridgeIds mBridgeIds) {
		SdkLog.logDebugWithTag(adapter.getLogTag(), "onVideoDownloadSuccess");


		// If the dispatcher refuses this channel, nothing happens, not even an error report.
		if (adapter.getDispatcher().checkAndDispatch(adapter.getAdInfo().getChannelNumber(), adapter.getSlotId(), adapter.getAdInfo().getThirdAppId(), adapter.getAdInfo().getThirdAdsId())) {
			// The ad must exist and report isReady. Otherwise error 107 with inner code 110 is
			// reported and nothing is shown.
			if (null != adapter.getRewardVideoAd() && adapter.getRewardVideoAd().isReady()) {
				if (!adapter.getAdInfo().isCanPreload()) {
					if (adapter.getListener() != null) {
						adapter.getListener().onAdLoaded(adapter.getAdInfo());
					}
					adapter.getRewardVideoAd().show();
				} else {
					// Preload mode records an IS_READ result with value 0 and leaves showing to a
					// later call.
					adapter.getNotifier()
							.notifyResult(
									adapter.getContext(),
									AdFormat.AdFormatType.IS_READ,
									0,
									adapter.getAdInfo().getChannelNumber(),
									adapter.getSlotId(),
									adapter.getAdInfo().getThirdAppId(),
									adapter.getAdInfo().getThirdAdsId());
					if (adapter.getListener() != null) {
						adapter.getListener().onAdLoaded(adapter.getAdInfo());
					}
				}
			} else {
				adapter.getErrorReporter().reportError(
						adapter.getAdInfo().getChannelNumber(),
						adapter.getSlotId(),
						adapter.getAdInfo().getThirdAppId(),
						adapter.getAdInfo().getThirdAdsId(),
						107,
						ErrorMessageFormatter.formatErrorMessage(
								adapter.getAdInfo().getChannelName(),
								adapter.getAdInfo().getChannelNumber(),
								110,
								String.format("onVideoReady: video ad no ready, try again")),
						true);
			}
		}
	}

	public void onVideoLoadFail(MBridgeIds mBridgeIds, String msg) {
		SdkLog.logDebugWithTag(adapter.getLogTag(), "onVideoError");

		// Load failure goes through getReporter with outer code 123 and the SDK message under code
		// 110, while the log entry carries code 107.
		adapter.getReporter().reportError(
				adapter.getAdInfo().getChannelNumber(),
				adapter.getSlotId(),
				adapter.getAdInfo().getThirdAppId(),
				adapter.getAdInfo().getThirdAdsId(),
				123,
				ErrorMessageFormatter.formatErrorMessage(
						adapter.getAdInfo().getChannelName(),
						adapter.getAdInfo().getChannelNumber(),
						110,
						msg),
				true);
		SdkLog.logErrorWithTag(
				adapter.getLogTag(),
				new SdkError(107, String.format("onError: on ad error, %d, %s", 110, msg)));
	}

	public void onAdShow(MBridgeIds mBridgeIds) {
		SdkLog.logDebugWithTag(adapter.getLogTag(), "onAdShow");
		// A single show event reaches the listener as onAdShow followed by onAdExposure.
		if (adapter.getListener() != null) {
			adapter.getListener().onAdShow(adapter.getAdInfo());
		}
		if (adapter.getListener() != null) {
			adapter.getListener().onAdExposure(adapter.getAdInfo());
		}
	}


	/**
	 * The reward info is ignored; closing maps to onAdDismissed whether or not a reward was
	 * earned.
	 */
	public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
		SdkLog.logDebugWithTag(adapter.getLogTag(), "onAdClose");
		if (adapter.getListener() != null) {
			adapter.getListener().onAdDismissed(adapter.getAdInfo());
		}
	}

	/**
	 * Same codes and log as onVideoLoadFail, but sent through getErrorReporter instead of
	 * getReporter.
	 */
	public void onShowFail(MBridgeIds mBridgeIds, String msg) {
		SdkLog.logDebugWithTag(adapter.getLogTag(), "onVideoError");

		adapter.getErrorReporter().reportError(
				adapter.getAdInfo().getChannelNumber(),
				adapter.getSlotId(),
				adapter.getAdInfo().getThirdAppId(),
				adapter.getAdInfo().getThirdAdsId(),
				123,
				ErrorMessageFormatter.formatErrorMessage(
						adapter.getAdInfo().getChannelName(),
						adapter.getAdInfo().getChannelNumber(),
						110,
						msg),
				true);
		SdkLog.logErrorWithTag(
				adapter.getLogTag(),
				new SdkError(107, String.format("onError: on ad error, %d, %s", 110, msg)));
	}

	public void onVideoAdClicked(MBridgeIds mBridgeIds) {
		SdkLog.logDebugWithTag(adapter.getLogTag(), "onAdClick");
		if (adapter.getListener() != null) {
			adapter.getListener().onAdClicked(adapter.getAdInfo());
		}
	}

	/**
	 * Forwards to onAdReward with only the ad info, so no reward amount reaches the listener.
	 */
	public void onReward(MBridgeIds mBridgeIds) {
		SdkLog.logDebugWithTag(adapter.getLogTag(), "onReward");
		if (adapter.getListener() != null) {
			adapter.getListener().onAdReward(adapter.getAdInfo());
		}
	}
}
