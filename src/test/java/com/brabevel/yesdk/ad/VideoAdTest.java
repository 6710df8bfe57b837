/*
 * Checks full-screen and rewarded video with the CSJ holder started. It also checks that a
 * download-confirm listener can be set on a fresh ad. startWithCsj builds an activity, stores the
 * app id and starts the platform. Each video test calls show from inside its loaded callback and
 * expects exactly loaded then show, with no error entry.
 */
package com.brabevel.yesdk.ad;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.brabevel.yesdk.business.AdPlacement;
import com.brabevel.yesdk.business.YOUEAdConfig;
import com.brabevel.yesdk.business.YOUEAdManager;
import com.brabevel.yesdk.comm.holder.TTAdManagerHolder;
import com.brabevel.yesdk.listener.FullVideoListener;
import com.brabevel.yesdk.listener.RewardListener;
import com.brabevel.yesdk.utils.UESpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class VideoAdTest {

    /**
     * Shared set-up; the idle lets start-up work on the main looper finish before any load.
     */
    private Activity startWithCsj() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        YOUEAdConfig config = new YOUEAdManager().appId("ye-app").appName("demo").build();
        UESpUtils.INSTANCE.saveString(activity, UESpUtils.YOUE_ID, config.getAppId());
        TTAdManagerHolder.INSTANCE.init(activity, config, "csj-app");
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void fullVideoShownFromOnAdLoadedPlays() {
        Activity activity = startWithCsj();
        List<String> events = new ArrayList<>();
        FullVideoAd ad = new FullVideoAd();
        ad.setVideoConfig(activity, new AdPlacement.Builder().setAdId("full-1").build()).loadFullVideo(new FullVideoListener() {
            // show runs inside the loaded callback, so the ad must already be playable when that
            // callback fires.
            @Override public void onAdLoaded() { events.add("loaded"); ad.show(); }
            @Override public void onAdCached() { }
            @Override public void onAdShow() { events.add("show"); }
            @Override public void onAdClicked() { }
            @Override public void onAdSkipped() { }
            @Override public void onAdComplete() { }
            @Override public void onAdClosed() { }
            @Override public void onError(Integer code, String msg) { events.add("error " + code + " " + msg); }
        });
        // Delivers the queued callbacks; an error entry, or a missing show, fails the assert
        // below.
        ShadowLooper.idleMainLooper();

        assertEquals(List.of("loaded", "show"), events);
    }

    @Test
    public void rewardVideoShownFromOnADLoadedPlays() {
        Activity activity = startWithCsj();
        List<String> events = new ArrayList<>();
        RewardVideoAd ad = new RewardVideoAd();
        ad.setRewardConfig(activity, new AdPlacement.Builder().setAdId("reward-1").build()).loadRewardVideo(new RewardListener() {
            // Same pattern as the full video: show is called from within onADLoaded.
            @Override public void onADLoaded() { events.add("loaded"); ad.show(); }
            @Override public void onADShow() { events.add("show"); }
            @Override public void onADComplete() { }
            @Override public void onClosed() { }
            @Override public void onVideoBarClick() { }
            @Override public void onSKipVideo() { }
            @Override public void onReward(Boolean verify, Integer rewardAmount, String rewardName,
                                           Integer errorCode, String errorMsg, Map<String, ?> map) { }
            @Override public void onVideoCached() { }
            @Override public void onError(Integer errorCode, String msg) { events.add("error " + errorCode + " " + msg); }
        });
        ShadowLooper.idleMainLooper();

        assertEquals(List.of("loaded", "show"), events);
    }

    /** A host may set the download confirm listener before it loads an ad; that is ignored, not a crash. */
    @Test
    public void downloadConfirmListenerSetBeforeLoadIsIgnored() {
        // Neither ad has been configured or loaded; the test passes as long as these setter calls
        // do not throw.
        new SplashAd().setDownloadConfirmListener((context, callback) -> { });
        new RewardVideoAd().setDownloadConfirmListener((context, callback) -> { });
    }
}
