/*
 * Runs YdConfig.init and checks the network list it leaves in AdViewAdRegistry. It then loads an
 * interstitial for placement 1001 and shows it, logging each listener callback. Posted work runs
 * only when the test idles the main looper: once after the request, and again over 6 seconds of
 * looper clock after show. clearRegistry resets the registry singleton around each test.
 */
package com.yd.ydsdk.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.yd.base.adapter.AdViewAdRegistry;
import com.yd.base.interfaces.AdViewInterstitialListener;
import com.yd.base.manager.AdViewInterstitialManager;
import com.yd.config.exception.YdError;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class YdConfigTest {

    /** The registry is process-wide: each test here starts and leaves it empty. */
    @Before
    @After
    public void clearRegistry() throws Exception {
        // Sets the private static instance field to null by reflection, so the next getInstance
        // builds a new registry with no networks; running this after each test as well hands the
        // next test an empty registry.
        Field instance = AdViewAdRegistry.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Init registers the adapters of every network whose SDK is present; an interstitial placement then loads and shows through the first of them. */
    @Test
    public void initRegistersPresentNetworksAndInterstitialShowsThroughOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        YdConfig.getInstance().init(activity.getApplicationContext(), "channel1");

        // The list must match this exact order.
        assertEquals(Arrays.asList("ks", "gdt", "tt", "jd", "sb", "shjs", "s2s", "sh", "to", "gro"),
                AdViewAdRegistry.getInstance().getNetworks());

        final List<String> events = new ArrayList<>();
        AdViewInterstitialManager manager = new AdViewInterstitialManager();
        manager.requestAd(new WeakReference<Context>(activity), "1001", 0, 0, new AdViewInterstitialListener() {
            public void onAdReady() { events.add("ready"); }
            public void onAdDisplay() { events.add("display"); }
            public void onAdClick(String url) { events.add("click"); }
            public void onAdClosed() { events.add("closed"); }
            public void onAdFailed(YdError error) { events.add("failed " + error.getMsg()); }
        });
        // Runs the load work that the request posted to the main looper, so that isReady can be
        // true.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.isReady());
        // ks, the first network in the list, is the adapter that loaded.
        assertEquals("com.yd.ks.KSInterstitialAdapter", manager.adapter.getClass().getName());

        manager.show();
        // Moves the looper clock 6 seconds ahead and runs the tasks that fall due by then; the
        // expected closed event is among them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("[ready, display, closed]", events.toString());
    }
}
