package com.fn.sdk.library;

import com.dormelor.sdk.api.FnBaseListener;

public class FnSplashListener implements FnBaseListener {
	public final SplashAdLoader3 adapter;

	public FnSplashListener(SplashAdLoader3 adapter) {
		this.adapter = adapter;
	}

	/**
	 * Each vendor event is forwarded to the adapter listener only when one is set.
	 */
	public void onSplashAdClicked() {
		SdkLog.logDebugWithTag(adapter.getLogTag(), "onSplashAdClicked");
		if (adapter.getListener() != null) {
			adapter.getListener().onClick(adapter.getAdInfo());
		}
	}

	/**
	 * Every load failure is reported as 107, whatever code the vendor passes.
	 */
	public void onSplashAdFailToLoad(int code, String msg, String trackInfo) {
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
						msg),
				true);
		SdkLog.logErrorWithTag(
				adapter.getLogTag(),
				new AdError2(107, String.format("onSplashAdFailToLoad: on ad error, %d, %s", 107, msg)));
	}

	public void onAdDismissed() {
		SdkLog.logDebugWithTag(adapter.getLogTag(), "onAdDismissed");
		if (adapter.getListener() != null) {
			adapter.getListener().onClose(adapter.getAdInfo());
		}
	}

	public void onExposure() {
		SdkLog.logDebugWithTag(adapter.getLogTag(), "onExposure");
		if (adapter.getListener() != null) {
			adapter.getListener().onExposure(adapter.getAdInfo());
		}
	}

	/**
	 * Loading only signals onReady after the dispatcher accepts. Showing is left to the caller.
	 * The debug log is written either way.
	 */
	public void onLoaded() {
		if (adapter.getDispatcher().checkAndDispatch(adapter.getAdInfo().getChannelNumber(), adapter.getSlotId(), adapter.getAdInfo().getThirdAppId(), adapter.getAdInfo().getThirdAdsId())) {
			if (adapter.getListener() != null) {
				adapter.getListener().onReady(adapter.getAdInfo());
			}
		}
		SdkLog.logDebugWithTag(adapter.getLogTag(), "onLoaded");
	}
}
