/*
 * Forwards splash-ad events from the mobi.oneway SDK to the adapter's listener. When the ad is
 * ready and the dispatcher accepts the channel, loaded is signalled first and the splash is then
 * shown in the adapter's container; this listener has no preload path. Errors are reported as code
 * 107 with the SDK message. Show, click and finish map to exposure, clicked and dismissed.
 */
package com.fn.sdk.library;

import mobi.oneway.export.AdListener.OWSplashAdListener;
import mobi.oneway.export.enums.OnewaySdkError;

public class OnewaySplashListener implements OWSplashAdListener {
	public final OnewaySplashAdapter adapter;

	public OnewaySplashListener(OnewaySplashAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onAdReady() {
		SdkLog.logDebugWithTag(adapter.getLogTag(), "onAdReady");
		// A refused dispatch drops the ready ad without showing it or reporting anything.
		if (adapter.getDispatcher().checkAndDispatch(adapter.getAdInfo().getChannelNumber(), adapter.getSlotId(), adapter.getAdInfo().getThirdAppId(), adapter.getAdInfo().getThirdAdsId())) {
			if (adapter.getListener() != null) {
				adapter.getListener().onAdLoaded(adapter.getAdInfo());
			}
			// The listener has already heard onAdLoaded even when getSplashAd is null and nothing
			// is shown.
			if (null != adapter.getSplashAd()) {
				adapter.getSplashAd().showSplashAd(adapter.getContainer());
			}
		}
	}


	@Override
	public void onAdShow() {
		SdkLog.logDebugWithTag(adapter.getLogTag(), "onAdShow");
		if (adapter.getListener() != null) {
			adapter.getListener().onAdExposure(adapter.getAdInfo());
		}
	}

	@Override
	public void onAdError(OnewaySdkError error, String errorMsg) {
		// The OnewaySdkError value is not used; only the message text reaches the report and the
		// log.
		adapter.getReporter().reportError(
				adapter.getAdInfo().getChannelNumber(),
				adapter.getSlotId(),
				adapter.getAdInfo().getThirdAppId(),
				adapter.getAdInfo().getThirdAdsId(),
				107,
				ErrorMessageFormatter.formatErrorMessage(
						adapter.getAdInfo().getChannelName(),
						adapter.getAdInfo().getChannelNumber(),
						107,
						errorMsg),
				true);
		SdkLog.logErrorWithTag(
				adapter.getLogTag(),
				new SdkError(107, String.format("onAdError: on ad error, %d, %s", 107, errorMsg)));
	}

	@Override
	public void onAdClick() {
		SdkLog.logDebugWithTag(adapter.getLogTag(), "onAdClick");
		if (adapter.getListener() != null) {
			adapter.getListener().onAdClicked(adapter.getAdInfo());
		}
	}

	@Override
	public void onAdFinish() {
		SdkLog.logDebugWithTag(adapter.getLogTag(), "onAdFinish");
		if (adapter.getListener() != null) {
			adapter.getListener().onAdDismissed(adapter.getAdInfo());
		}
	}
}
