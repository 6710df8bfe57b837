package com.ralmenix.smartcommunity.widget.interstitial;

import android.app.Activity;
import android.util.Log;

import com.fn.sdk.api.interstitial.FnInterstitialAd;
import com.fn.sdk.api.interstitial.FnInterstitialAdListener;
import com.ralmenix.smartcommunity.config.LoginSession;

/**
 * Listener for the interstitial ad it loads; every callback only logs under TAG.
 */
public class InterstitialAdLoader implements FnInterstitialAdListener {
	private static final String TAG = "fn_interstitialAd";


	private static InterstitialAdLoader instance;

	/**
	 * Only the first call creates the instance; every call sets the activity used for loading.
	 */
	public static InterstitialAdLoader getInstance(Activity activity) {
		if (null == instance) {
			instance = new InterstitialAdLoader(activity);
		}
		instance.activity = activity;
		return instance;
	}

	private FnInterstitialAd ad;

	public InterstitialAdLoader(Activity activity) {
		this.activity = activity;
		getAd();
	}

	private FnInterstitialAd getAd() {
		if (ad != null) {
			return ad;
		}
		// The position id is read once, when the ad is first created; later area changes are not
		// seen.
		adPosId = LoginSession.selectedAreaName;
		if (ad != null) {
			ad = null;
		}
		if (ad == null) {
			ad = new FnInterstitialAd();
		}
		return ad;

	}

	private String adPosId;
	private Activity activity;

	@Override
	public void onCached() {
		Log.e(TAG, "onCached");
	}

	@Override
	public void onClick() {
		Log.e(TAG,"onClick");
	}

	@Override
	public void onClose() {
		Log.e(TAG,"onClose");
	}

	@Override
	public void onError(int code, String message, String thirdCodeDetail) {
		String errorTip = String.format("error [%d - %s]", code, message);
		
		Log.e(TAG, message + "- detail:" + thirdCodeDetail);

	}

	@Override
	public void onExposure() {
		Log.e(TAG,"onExposure");
	}

	@Override
	public void onOpen() {
		Log.e(TAG,"onOpen");

	}

	/**
	 * Uses the activity of the latest getInstance call and the position id fixed at creation;
	 * callbacks come back to this manager.
	 */
	public void loadAd2() {
		getAd().loadAd(activity, adPosId, this);
	}
}
