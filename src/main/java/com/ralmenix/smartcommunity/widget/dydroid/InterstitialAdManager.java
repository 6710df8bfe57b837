/*
 * Keeps one interstitial ad loader tied to one activity and starts it when asked. getInstance
 * replaces the shared instance when the activity changes, the constructor tries to build the
 * loader at once, and loadAd calls load on it. The slot id comes from
 * LoginSession.selectedAreaName; while that value is empty, every loadAd reads the session again.
 * Of the listener callbacks, only onADError does anything, and it logs the error message.
 */
package com.ralmenix.smartcommunity.widget.dydroid;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.dydroid.ads.c.ADError;
import com.dydroid.ads.c.interstitial.InterstitialADListener;
import com.dydroid.ads.c.interstitial.InterstitialAdLoader;
import com.ralmenix.smartcommunity.config.LoginSession;

public class InterstitialAdManager implements InterstitialADListener {
    private static final String TAG = "d";
    private InterstitialAdLoader adLoader;
    private Activity activity;
    private String slotId;
    private static InterstitialAdManager instance;

    public InterstitialAdManager(Activity activity) {
        this.activity = activity;
        getLoader();
    }

    /**
     * The instance keeps the activity of the latest call. A call with another activity releases
     * the previous loader and creates a new instance for that activity.
     */
    public static InterstitialAdManager getInstance(Activity activity) {
        if (instance == null || instance.activity != activity) {
            if (instance != null && instance.adLoader != null) {
                instance.adLoader.release();
                instance.adLoader = null;
            }
            instance = new InterstitialAdManager(activity);
        }
        return instance;
    }

    private InterstitialAdLoader getLoader() {
        // Once a loader exists it is reused, so later changes to the session value do not affect
        // it.
        if (adLoader != null) {
            return adLoader;
        }
        slotId = LoginSession.selectedAreaName;
        if (!TextUtils.isEmpty(slotId)) {
            if (adLoader != null) {
                adLoader.release();
                adLoader = null;
            }
            if (adLoader == null) {
                // This manager receives the loader's events.
                adLoader = new InterstitialAdLoader(activity,slotId, null, this);
            }
        }
        return adLoader;
    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdExposure() {

    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdDismissed() {

    }

    @Override
    public void onAdVideoComplete() {

    }

    @Override
    public void onAdVideoPlay() {

    }

    @Override
    public void onADError(ADError adError) {
        Log.i(TAG, "onADError enter ,msg = " + adError.getErrorMessage());
    }

    public void loadAd() {

        // no loader exists when the slot id is empty
        InterstitialAdLoader loader = getLoader();
        if (loader != null) {
            loader.load();
        }
    }
}
