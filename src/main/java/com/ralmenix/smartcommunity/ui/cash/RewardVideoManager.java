/*
 * Loads and shows a reward video ad through the TT ad SDK. Callers set optional values with the
 * chaining setters and then call load, which builds an AdSlot and requests the ad.
 * RewardVideoLoadListener stores the ad here and calls showRewardVideo, and the interaction
 * listener reports the outcome to the callback when the ad closes. The listeners read and write
 * the package-private fields directly, so those fields carry state across the load, show and close
 * steps.
 */
package com.ralmenix.smartcommunity.ui.cash;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.util.ads.AdSdkManager;

/**
 * 获取激励广告
 */
public class RewardVideoManager {
    static final String TAG = RewardVideoManager.class.getSimpleName();
    Activity activity;
    private boolean expressSize = false;
    private TTAdNative adNative;
    private String mediaExtra;

    private int rewardAmount;

    boolean downloadActive = false;
    TTRewardVideoAd rewardVideoAd;
    /**
     * When true, the ad is shown as soon as it loads; otherwise rewardVideoAd is kept until
     * showRewardVideo is called.
     */
    boolean autoShow = true;

    boolean rewardVerified = false;


    public interface RewardVideoCallback {
        /**
         * 播放失败
         */
        void playError();

        /**
         * 领取奖励成功
         */
        void onRewardSuccess();
    }

    RewardVideoCallback callback;

    public RewardVideoManager setRewardAmount(int rewardAmount) {
        this.rewardAmount = rewardAmount;
        return this;
    }

    public RewardVideoManager(Activity activity) {
        this.activity = activity;
        initAdNative();
    }

    public RewardVideoManager(Activity activity, RewardVideoCallback callback) {
        this.activity = activity;
        this.callback = callback;
        initAdNative();
    }

    /**
     * Asks the SDK for any permissions it needs, then creates the native loader from the
     * application context.
     */
    private void initAdNative() {
        TTAdManager ttAdManager = AdSdkManager.getAdManager();
        AdSdkManager.getAdManager().requestPermissionIfNecessary(activity.getBaseContext());
        adNative = ttAdManager.createAdNative(activity.getApplicationContext());
    }

    final void showRewardVideo() {
        if (rewardVideoAd != null) {
            rewardVideoAd.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_reward");
            // Cleared after showing, so a loaded ad is shown at most once; another call does
            // nothing until the next load.
            rewardVideoAd = null;
        }
    }

    private void loadAd(String codeId, int orientation) {
        // The current user's id goes into the request, so LoginSession.currentUser must be set
        // before load.
        String userId = LoginSession.currentUser.getUserId();
        AdSlot adSlot;
        if (expressSize) {//模板广告传入期望广告view的宽、高
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId) //广告位id
                    .setSupportDeepLink(true)
                    .setExpressViewAcceptedSize(360, 640)
                    .setUserID(userId)//用户id
                    .setMediaExtra(mediaExtra) //附加参数
                    .setOrientation(orientation) //视频的播放方向
                    .build();
        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId) //广告位id
                    .setSupportDeepLink(true)
                    .setUserID(userId)//用户id
                    .setMediaExtra(mediaExtra) //附加参数
                    .setOrientation(orientation) //视频的播放方向
                    .build();
        }
        // Each load creates a new listener bound to this manager, and the result arrives later
        // through that listener.
        adNative.loadRewardVideoAd(adSlot, new RewardVideoLoadListener(this));

    }

    public void load(String codeId,int orientation){
        Log.e(RewardVideoManager.TAG, "rewardAmount=" +rewardAmount);
        loadAd(codeId,orientation);
    }

    /**
     * Extra data sent with the ad request. It must be set before load, because loadAd reads it
     * when building the slot.
     */
    public RewardVideoManager setMediaExtra2(String mediaExtra2) {
        this.mediaExtra = mediaExtra2;
        return this;
    }
}
