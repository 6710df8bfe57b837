/*
 * Initialises the SDK with an app id, then loads a splash ad into a FrameLayout that is the
 * activity's content view. Every listener callback is recorded as a string. The test pumps the
 * main looper until an exposure arrives or about two seconds pass. It then expects exactly a load
 * followed by an exposure, with no error, and at least one child view added to the container.
 */
package com.fn.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import com.fn.sdk.api.splash.FnSplashAd;
import com.fn.sdk.api.splash.FnSplashAdListener;
import com.fn.sdk.config.FnConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FnAdSDKTest {

    /** After init with an app id, a splash request is served by a configured channel and shown in the container. */
    @Test
    public void splashLoadReachesListenerThroughChannel() throws Exception {
        // The SDK is initialised before any request, so the later splash load runs with the app id
        // configured.
        FnAdSDK.initFnSDK((Application) RuntimeEnvironment.getApplication(), new FnConfig.Builder().appId("10086").build());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // Setting the container as content attaches it to the activity's window before the ad is
        // placed in it.
        activity.setContentView(container);
        final List<String> events = new ArrayList<>();
        new FnSplashAd().loadAd(activity, container, "8001", new FnSplashAdListener() {
            @Override
            public void onLoaded() {
                events.add("loaded");
            }

            @Override
            public void onError(int code, String message, String thirdCodeDetail) {
                // The error entry keeps the code, message and channel detail, so a failed
                // comparison shows why the load failed.
                events.add("error " + code + " " + message + " " + thirdCodeDetail);
            }

            @Override
            public void onExposure() {
                events.add("exposure");
            }

            @Override
            public void onClick() {
                events.add("click");
            }

            @Override
            public void onClose() {
                events.add("close");
            }
        });
        // At most 200 rounds of 10 ms, about two seconds, each running pending main-looper work;
        // the loop ends early on exposure.
        for (int i = 0; i < 200 && !events.contains("exposure"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("[loaded, exposure]", events.toString());
        // Shows that the splash view was actually added to the container given to loadAd.
        assertTrue(container.getChildCount() > 0);
    }
}
