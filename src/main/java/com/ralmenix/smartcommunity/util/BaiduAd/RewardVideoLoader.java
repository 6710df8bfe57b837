/*
 * Starts loading a Baidu reward video as soon as it is constructed and reports the outcome to an
 * optional callback. After a successful download the video is shown if the ad is ready. Ad
 * failure, download failure, or not being ready after the download all go to onLoadFailed;
 * finished playback goes to onRewardEarned, and closing goes to close. With a null callback every
 * report is skipped.
 */
package com.ralmenix.smartcommunity.util.BaiduAd;

import android.app.Activity;

import com.baidu.mobads.rewardvideo.RewardVideoAd;
import com.ralmenix.smartcommunity.util.DebugLog;

public class RewardVideoLoader implements RewardVideoAd.RewardVideoAdListener {
    private static final String logTag = "c";
    private RewardVideoCallback callback;
    private RewardVideoAd rewardVideoAd;

    public RewardVideoLoader(Activity activity, String placementId, RewardVideoCallback callback){
        this.callback = callback;
        // This object is passed as the listener before load(), so every download and show event
        // comes back here.
        rewardVideoAd = new RewardVideoAd(activity, placementId, this);
        rewardVideoAd.load();
    }

    //广告被关闭时回调
    @Override
    public void onAdClose(float v) {
        if (callback != null){
            callback.close();
        }
    }

    //广告展示时失败时回调
    @Override
    public void onAdFailed(String s) {
        DebugLog.error(logTag, s);
        if (callback != null){
            callback.onLoadFailed();
        }
    }

    //广告点击时回调
    @Override
    public void onAdClick() {
    }

    //视频下载失败时回调
    @Override
    public void onVideoDownloadFailed() {
        DebugLog.error(logTag, "download fail");
        if (callback != null){
            callback.onLoadFailed();
        }
    }

    //视频播放完成时回调
    @Override
    public void playCompletion() {
        if (callback != null){
            callback.onRewardEarned();
        }
    }

    //广告展示时回调
    @Override
    public void onAdShow() {
    }

    //视频下载完成（可播放）时回调
    @Override
    public void onVideoDownloadSuccess() {
        // A finished download can still leave the ad not ready; that case counts as a load failure
        // and nothing is shown.
        if (rewardVideoAd.isReady()) {
            rewardVideoAd.show();
        }else {
            if (callback != null){
                callback.onLoadFailed();
            }
        }
    }

    public interface RewardVideoCallback {
        void onRewardEarned();

        void onLoadFailed();

        void close();
    }
}
