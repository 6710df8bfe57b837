/*
 * Checks that the GDT banner wrapper, built from an SDK package name and an ad id, passes banner
 * events to the module's listener. The ad is initialised and run, its banner view is placed in the
 * activity, the main looper is idled, and the view's first child is clicked. Events must arrive as
 * request, receive, exposure, clicked.
 */
package com.dormelor.gdt.moduleAd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.dormelor.gdt.listener.FnUnifiedBannerADListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FnGdtBannerAdTest {

    /** The banner view is made from the SDK package by name; its events reach the module's listener through the proxy. */
    @Test
    public void bannerEventsReachModuleListener() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> events = new ArrayList<>();
        FnGdtBannerAd ad = new FnGdtBannerAd(activity, "com.qq.e.ads", "9001", new FnUnifiedBannerADListener() {
            public void onRequest() { events.add("request"); }
            public void onNoAD(int code, String message) { events.add("noAD " + code); }
            public void onADReceive() { events.add("receive"); }
            public void onADExposure() { events.add("exposure"); }
            public void onADClosed() { events.add("closed"); }
            public void onADClicked() { events.add("clicked"); }
            public void onADLeftApplication() { events.add("left"); }
            public void onADOpenOverlay() { events.add("open"); }
            public void onADCloseOverlay() { events.add("close"); }
        });
        // Both calls run before ad.banner is read on the lines below.
        ad.init().exec();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        container.addView(ad.banner);
        // Runs queued main-thread work so receive and exposure are recorded before the click.
        shadowOf(Looper.getMainLooper()).idle();
        // The click goes to the banner's first child view, not to the banner itself.
        ad.banner.getChildAt(0).performClick();
        assertEquals("[request, receive, exposure, clicked]", events.toString());
    }
}
