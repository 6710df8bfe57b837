/*
 * Receives reward-video load results from the com.kwad SDK for a KuaishouRewardAdapter. A load
 * error resets the adapter and reports code 107 wrapping the SDK's code and message. A successful
 * load keeps the first ad and attaches an interaction listener. Then, only if the dispatcher
 * accepts the channel, it either signals loaded and shows at once, or, when preloading is allowed,
 * records a ready result and signals loaded without showing.
 */
package com.fn.sdk.library;

import android.support.annotation.Nullable;

import com.fn.sdk.data.ad.AdFormat;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;

import java.util.List;

public class KuaishouRewardListener implements KsLoadManager.RewardVideoAdListener {
	public final KuaishouRewardAdapter adapter;

	public KuaishouRewardListener(KuaishouRewardAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onError(int code, String msg) {
		adapter.resetState();
		adapter.getReporter().reportError(
				adapter.getAdInfo().getChannelNumber(),
				adapter.getSlotId(),
				adapter.getAdInfo().getThirdAppId(),
				adapter.getAdInfo().getThirdAdsId(),
				107,
				ErrorMessageFormatter.formatErrorMessage(
						adapter.getAdInfo().getChannelName(),
						adapter.getAdInfo().getChannelNumber(),
						code,
						msg),
				true);
		SdkLog.logErrorWithTag(
				adapter.getLogTag(),
				new SdkError(107, String.format("[%s] onError: on ad error, %d, %s", adapter.getLogTag(), code, msg)));
	}

	/**
	 * Only logs the list; loading is handled in onRewardVideoAdLoad.
	 */
	public void onRequestResult(@Nullable List<KsRewardVideoAd> list) {
		SdkLog.logDebugWithTag(adapter.getLogTag(), String.format("[%s] onRequestResult:list=%s", adapter.getLogTag(), list));
	}

	@Override
	public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
		SdkLog.logDebugWithTag(adapter.getLogTag(), "onRewardVideoAdLoad");
		// A null or empty list ends the callback with no error report and no listener call.
		if (null == list || list.size() <= 0) {
			return;
		}
		// Only the first ad is used, and it stays stored on the adapter even if it turns out to be
		// disabled.
		adapter.rewardVideoAd = list.get(0);
		if (null == adapter.rewardVideoAd || !adapter.rewardVideoAd.isAdEnable()) {
			return;
		}
		adapter.rewardVideoAd.setRewardAdInteractionListener(new KuaishouRewardInteractionListener(this));
		// When checkAndDispatch returns false, the ad stays stored but nothing is shown or
		// signalled.
		if (adapter.getDispatcher().checkAndDispatch(adapter.getAdInfo().getChannelNumber(), adapter.getSlotId(), adapter.getAdInfo().getThirdAppId(), adapter.getAdInfo().getThirdAdsId())) {
			if (!adapter.getAdInfo().isCanPreload()) {
				if (adapter.getListener() != null) {
					adapter.getListener().onAdLoaded(adapter.getAdInfo());
				}
				// Without preload the ad shows at once on the adapter's activity; the null second
				// argument is passed to the SDK as is.
				adapter.rewardVideoAd.showRewardVideoAd(adapter.getActivity(), null);
			} else {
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
		}
	}
}
