package com.ralmenix.smartcommunity.ui.login;

import android.support.annotation.MainThread;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.ralmenix.smartcommunity.util.DebugLog;

/**
 * Receives the bytedance splash-ad load result for SplashAdActivity. Errors and timeouts call
 * loadSplashAdFail. A loaded ad has its splash view placed into mAdsFl and gets a
 * SplashAdInteractionListener for later clicks, skips and timeouts.
 */
class SplashAdLoadListener implements TTAdNative.SplashAdListener {

    final SplashAdActivity activity;

    SplashAdLoadListener(SplashAdActivity activity) {
        this.activity = activity;
    }

    @Override
    @MainThread
    public void onError(int code, String message) {
        DebugLog.info(SplashAdActivity.TAG,message);
        activity.loadSplashAdFail();
    }

    @Override
    @MainThread
    public void onTimeout() {
        DebugLog.info(SplashAdActivity.TAG,"开屏广告加载超时");
        activity.loadSplashAdFail();
    }

    @Override
    @MainThread
    public void onSplashAdLoad(TTSplashAd ad) {

        DebugLog.info(SplashAdActivity.TAG,"开屏广告请求成功");
        // The status is set to 1 before the null check, so a null ad leaves it at 1 while still
        // reporting failure.
        activity.mIsLoadAdStatus = 1;
        if (ad == null) {
            activity.loadSplashAdFail();
            return;
        }
        View view = ad.getSplashView();
        if (view != null) {
            // Any earlier content of the container is removed so only this ad's view is shown.
            activity.mAdsFl.removeAllViews();
            activity.mAdsFl.addView(view);
        } else {
            // With no view, failure is reported, yet the interaction listener below is still
            // attached to the ad.
            activity.loadSplashAdFail();
        }
        //设置SplashView的交互监听器
        ad.setSplashInteractionListener(new SplashAdInteractionListener( this ));
        // 下载类广告
        if(ad.getInteractionType() == 4){
            ad.setDownloadListener(new SplashAdDownloadListener(this)); // 注册下载监听器
        }
    }
}
