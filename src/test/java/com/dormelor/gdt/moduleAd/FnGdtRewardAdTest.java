/*
 * Runs a reward video ad through a full load and show under Robolectric and checks the exact order
 * of listener callbacks. Each callback appends its name to a shared list. The cached callback
 * calls show() on the same ad, so the ad sits in a one-element array that the anonymous listener
 * can read once construction returns. init() is called before exec(). The test then pumps the main
 * looper until an exposure appears, and drains delayed work before comparing the sequence.
 */
package com.dormelor.gdt.moduleAd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dormelor.gdt.listener.FnRewardVideoADListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FnGdtRewardAdTest {

    /** The cached video is shown through show(), as the fn SDK's GDT handler does: its own thread calls the SDK's showAD. */
    @Test
    public void cachedRewardVideoIsShownAndRewards() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Synchronized because the callbacks can be called from the showing thread as well as from
        // the test thread.
        final List<String> events = Collections.synchronizedList(new ArrayList<>());
        // A one-element array lets the listener reach the ad it is passed to, since a local
        // variable could not be assigned after capture.
        final FnGdtRewardAd[] ad = new FnGdtRewardAd[1];
        ad[0] = new FnGdtRewardAd(activity, "com.qq.e.ads", "9002", new FnRewardVideoADListener() {
            public void onRequest() { events.add("request"); }
            public void adApiError() { events.add("apiError"); }
            public void onADLoad() { events.add("load"); }
            public void onVideoCached() { events.add("cached"); ad[0].show(); }
            public void onADShow() { events.add("show"); }
            public void onADExpose() { events.add("expose"); }
            public void onReward(Map<String, Object> map) { events.add("reward"); }
            public void onADClick() { events.add("click"); }
            public void onVideoComplete() { events.add("complete"); }
            public void onADClose() { events.add("close"); }
            public void onError(int code, String msg) { events.add("error " + code); }
        });
        ad[0].init().exec();
        // Up to 100 rounds of 50 ms, about five seconds, run posted main-thread work, stopping
        // early once "expose" is recorded.
        for (int i = 0; i < 100 && !events.contains("expose"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Advancing the looper clock by five seconds lets delayed posts, such as completion,
        // reward and close, run before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The exact order is checked, so any error, click or extra callback fails the test.
        assertEquals("[request, load, cached, show, expose, complete, reward, close]", events.toString());
    }
}
