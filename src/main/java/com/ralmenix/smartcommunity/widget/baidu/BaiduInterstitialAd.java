/*
 * Wraps one Baidu interstitial ad and keeps it loaded, using the selected area name from
 * LoginSession as its position id. getInstance returns the instance for the current Activity. The
 * constructor creates the ad and registers this object as its listener. showAd shows a ready ad or
 * else starts a load. After the ad is dismissed, fails or is presented, loadAd runs again, and it
 * rebuilds the ad first when the area name no longer matches posId.
 */
package com.ralmenix.smartcommunity.widget.baidu;

import android.app.Activity;
import android.util.Log;

import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.ralmenix.smartcommunity.config.LoginSession;

/**
 * 百度插屏广告
 */
public class BaiduInterstitialAd implements InterstitialAdListener {
    private InterstitialAd interstitialAd;
    private static final String logTag = "baidu_interstitialAd";
    /**
     * Singleton. Rebuilt when a different Activity is passed to getInstance.
     */
    private static BaiduInterstitialAd instance;
    private String adType = "interAd";
    private String posId;
    private Activity activity;

    public BaiduInterstitialAd(Activity activity) {
        this.activity = activity;
        initAd();
    }

    public static BaiduInterstitialAd getInstance(Activity activity) {
        if (instance == null || instance.activity != activity) {
            instance = new BaiduInterstitialAd(activity);
        }
        return instance;
    }

    private void initAd() {
        Log.i(logTag, "createInterstitialAd");
        posId = LoginSession.selectedAreaName;
        Log.i(logTag, "mInterAd init======" + posId);
        // adType is always "interAd", so the ad is built only when the field is null: at
        // construction, and after loadAd has cleared it.
        if (interstitialAd == null || !"interAd".equals(adType)) {
            Log.i(logTag, "mInterAd init");
            interstitialAd = new InterstitialAd(activity, posId);
            interstitialAd.setListener(this);
            adType = "interAd";
        }
    }

    /**
     * 显示
     */
    public boolean showAd() {
        Log.i(logTag, "showAd");
        boolean success;
        // Returns false after starting a load when no ad is ready, so the caller learns that
        // nothing was shown.
        if (interstitialAd.isAdReady()) {
            interstitialAd.showAd(activity);
            success = true;
        } else {
            success = false;
            loadAd();
        }
        return success;
    }

    @Override
    public void onAdClick(InterstitialAd interstitialAd) {
        Log.i(logTag, "onAdClick");
    }

    @Override
    public void onAdDismissed() {
        Log.i(logTag, "onAdDismissed");
        //关闭后重新加载
        loadAd();
    }

    @Override
    public void onAdFailed(String reason) {
        Log.i(logTag, "onAdFailed");
        //出错后重新加载
        loadAd();
    }

    @Override
    public void onAdPresent() {
        Log.i(logTag, "onAdPresent");
        //展示成功后重新加载
        loadAd();
    }

    @Override
    public void onAdReady() {
        Log.i(logTag, "onAdReady");
    }

    /**
     * 加载插屏广告
     */
    public void loadAd() {
        Log.i(logTag, "loadAd");
        //已预加载则不再加载
        if (!interstitialAd.isAdReady()) {
            Log.i(logTag, "loadAding...");

            //判断是否更改了广告位
            if (!LoginSession.selectedAreaName.equals(posId)){
                // initAd reads the current area name into posId, so the comparison matches on
                // later calls and the ad is not rebuilt again.
                interstitialAd.destroy();
                interstitialAd = null;
                initAd();
            }
            // The same call runs on either the existing ad or the rebuilt one.
            interstitialAd.loadAd();
        }
    }
}
