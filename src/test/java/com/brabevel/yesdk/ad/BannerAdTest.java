/*
 * Checks a banner request end to end under Robolectric with only the CSJ holder started. The test
 * stores the app id, starts that platform and loads a banner for placement "banner-1". It then
 * checks what was cached in UESpUtils, attaches the returned view and clicks it, expecting the
 * listener to hear loaded, show and click in that order.
 */
package com.brabevel.yesdk.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.brabevel.yesdk.business.AdPlacement;
import com.brabevel.yesdk.business.YOUEAdConfig;
import com.brabevel.yesdk.business.YOUEAdManager;
import com.brabevel.yesdk.comm.holder.TTAdManagerHolder;
import com.brabevel.yesdk.listener.BannerAdListener;
import com.brabevel.yesdk.utils.UESpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BannerAdTest {

    @Test
    public void bannerRequestPicksTheInitialisedPlatformAndShowsItsBanner() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        YOUEAdConfig config = new YOUEAdManager().appId("ye-app").appName("demo").build();
        // The app id is written to preferences under YOUE_ID before the platform starts.
        UESpUtils.INSTANCE.saveString(activity, UESpUtils.YOUE_ID, config.getAppId());
        TTAdManagerHolder.INSTANCE.init(activity, config, "csj-app");
        // Runs pending main-thread work so platform start-up has finished before the ad request.
        ShadowLooper.idleMainLooper();

        List<String> events = new ArrayList<>();
        View[] loaded = new View[1];
        AdPlacement placement = new AdPlacement.Builder().setAdId("banner-1")
                .setExpressViewAcceptedSize(320f, 50f).build();
        new BannerAd().setBannerConfig(activity, placement).loadAdBanner(new BannerAdListener() {
            @Override public void onShow() { events.add("show"); }
            @Override public void onClicked() { events.add("click"); }
            @Override public void onError(Integer code, String message) { events.add("error " + code + " " + message); }
            @Override public void onClosed() { events.add("close"); }
            @Override public void onLoaded(View view) { events.add("loaded"); loaded[0] = view; }
            @Override public void onDislikeSelected(int code, String msg) { }
            @Override public void onDislikeCanceled() { }
            @Override public void onDislikeShow() { }
            @Override public void onShowAdOverLay() { }
            @Override public void onAdCloseOverLay() { }
        });
        // Runs the load callbacks queued on the main looper; the asserts below read what those
        // callbacks recorded.
        ShadowLooper.idleMainLooper();

        assertNotNull(loaded[0]);
        // After the load, 1 is cached under BANNER_P and the placement id under the C_ banner key,
        // while the G_ banner key stays unset.
        assertEquals(1, UESpUtils.INSTANCE.getInt(activity, UESpUtils.BANNER_P));
        assertEquals("banner-1", UESpUtils.INSTANCE.getString(activity, UESpUtils.C_BANNER_ID));
        assertNull(UESpUtils.INSTANCE.getString(activity, UESpUtils.G_BANNER_ID));

        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(loaded[0]);
        // Idling after the view is attached lets the show event arrive, and the expected order
        // puts show before click.
        ShadowLooper.idleMainLooper();
        loaded[0].performClick();
        assertEquals(List.of("loaded", "show", "click"), events);
    }
}
