/*
 * Manages one Tencent unified interstitial ad for the app and listens to its callbacks itself.
 * getInstance binds it to an Activity. loadAd creates the ad on demand, with the selected area
 * name as its position id, and requests it unless an ad is already ready. onADReceive sets adReady
 * and onNoAD clears it. showAd displays the ad with a toast and clears adReady, and closing the ad
 * triggers the next loadAd, so each shown ad is followed by a new request.
 */
package com.ralmenix.smartcommunity.widget.TencentAd;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.ralmenix.smartcommunity.config.LoginSession;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import java.util.Locale;

/**
 * Process-wide singleton. The Activity from the latest getInstance call is used for creating the ad
 * and showing toasts; a different Activity replaces the earlier one and drops its ad.
 */
public class TencentInterstitialAd implements UnifiedInterstitialADListener {
    private static final String logTag = "tencent_interstitialAd";
    private UnifiedInterstitialAD interstitialAd;
    private static TencentInterstitialAd instance;
    private Activity activity;
    private String posId;
    private boolean adReady = false;

    public TencentInterstitialAd(Activity activity) {
        this.activity = activity;
    }

    public static TencentInterstitialAd getInstance(Activity activity) {
        if (instance == null) {
            instance = new TencentInterstitialAd(activity);
        } else if (instance.activity != activity) {
            instance.activity = activity;
            if (instance.interstitialAd != null) {
                instance.interstitialAd.destroy();
                instance.interstitialAd = null;
            }
            instance.adReady = false;
        }
        return instance;
    }

    /**
     * The ad is created once per Activity and reused. posId is read from LoginSession.selectedAreaName only at
     * creation, so a later area change does not reach this ad.
     */
    private UnifiedInterstitialAD getAd() {
        if(interstitialAd != null) {
            return  interstitialAd;
        }
        posId = LoginSession.selectedAreaName;
        if (interstitialAd != null) {
            interstitialAd.close();
            interstitialAd.destroy();
            interstitialAd = null;
        }
        if (interstitialAd == null) {
            interstitialAd = new UnifiedInterstitialAD(activity, posId, this);
        }
        return interstitialAd;
    }

    /**
     * 加载插屏广告
     */
    public void loadAd() {
        // A received ad is not requested again until showAd or onNoAD clears the flag.
        if (adReady) {
            return;
        }
        UnifiedInterstitialAD interstitialAD = getAd();
        interstitialAD.loadAD();
    }

    public void showAd() {
        // Needs only an ad object from an earlier loadAd; whether that ad has arrived is reported
        // separately by isAdReady.
        if (interstitialAd != null ) {
            interstitialAd.show();
            Toast.makeText(activity, "开门成功 ", Toast.LENGTH_SHORT).show();
            // Cleared right after showing, so the loadAd triggered from onADClosed is not skipped.
            adReady = false;
        }
    }

    @Override
    public void onADClicked() {
        Log.i(logTag, "onADClicked");
    }

    @Override
    public void onADClosed() {
        Log.i(logTag, "onADClosed");
        // Starts loading the next ad as soon as this one is closed.
        loadAd();
    }

    @Override
    public void onADExposure() {
        Log.i(logTag, "onADExposure");
    }

    @Override
    public void onADLeftApplication() {
        Log.i(logTag, "onADLeftApplication");
    }

    @Override
    public void onADOpened() {
        Log.i(logTag, "onADOpened");
    }

    @Override
    public void onADReceive() {
        Log.i(logTag, "广告加载成功 ！");
        adReady = true;
    }

    @Override
    public void onNoAD(AdError error) {
        Log.i(logTag, String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s",
                error.getErrorCode(), error.getErrorMsg()));
        adReady = false;
    }

    @Override
    public void onVideoCached() {

    }

    public boolean isAdReady(){
        return adReady;
    }

    @Override
    public void onRenderSuccess() {

    }

    @Override
    public void onRenderFail() {

    }
}
