/*
 * Registers a test adapter that prepares its video at once, then builds a YdVideo placement with
 * key key1 and a listener that logs each callback. The test requests a video, checks isReady and
 * shows it. The shared events list collects lines from both the adapter and the listener, so its
 * final order shows load, prepare and show in sequence. Every step runs synchronously, with no
 * looper idling between them.
 */
package com.yd.ydsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.yd.base.adapter.AdViewAdRegistry;
import com.yd.base.adapter.AdViewVideoAdapter;
import com.yd.base.interfaces.AdViewVideoListener;
import com.yd.config.exception.YdError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class YdVideoTest {
    /**
     * Static, since the adapter is registered as a class and has no way to reach a test instance.
     */
    static final List<String> events = new ArrayList<>();

    /** A network adapter that has its video at once and plays it when asked. */
    public static class ReadyVideoAdapter extends AdViewVideoAdapter {
        boolean loaded;

        /**
         * Logs the ration name and the placement key, marks the video as loaded, then reports
         * prepared through the listener it was given.
         */
        @Override
        public void handle() {
            events.add("load " + ration.name + " " + key);
            loaded = true;
            ((AdViewVideoListener) listener).onVideoPrepared();
        }

        @Override
        public boolean isVideoReady() {
            // True only after handle has run.
            return loaded;
        }

        @Override
        public void showRewardVideo() {
            ((AdViewVideoListener) listener).onAdShow();
        }
    }

    /** The placement asks the registered networks in order, passing over one without a video adapter, and plays through the one that loaded. */
    @Test
    public void rewardVideoLoadsFromFirstNetworkWithVideoAdapterAndShows() {
        // Both names map to the same adapter, yet the expected log below holds only one load,
        // named gdt.
        AdViewAdRegistry.getInstance().registerClass("nonvideo_native", ReadyVideoAdapter.class);
        AdViewAdRegistry.getInstance().registerClass("gdt_video", ReadyVideoAdapter.class);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        YdVideo video = new YdVideo.Builder(activity).setKey("key1").setVideoListener(new AdViewVideoListener() {
            public void onVideoPrepared() { events.add("prepared"); }
            public void onAdShow() { events.add("show"); }
            public void onAdClick(String url) { events.add("click"); }
            public void onVideoReward(double amount) { events.add("reward"); }
            public void onVideoCompleted() { events.add("completed"); }
            public void onSkipVideo() { events.add("skip"); }
            public void onAdClose() { events.add("close"); }
            public void onAdFailed(YdError error) { events.add("failed " + error.getMsg()); }
        }).build();

        video.requestRewardVideo();
        assertTrue(video.isReady());
        video.show();
        // The adapter's prepared and show calls arrive at the test listener in that same order.
        assertEquals("[load gdt key1, prepared, show]", events.toString());
    }
}
