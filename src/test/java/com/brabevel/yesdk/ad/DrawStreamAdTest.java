/*
 * Checks the draw feed under Robolectric when the platform choice is already cached in
 * preferences. csjCached starts the CSJ holder and stores 1 under DRAW_STREAM_P. The first test
 * leaves that platform's id unsaved and still expects a load. The second test saves the id, loads
 * two ads, and checks that each ad's own listener hears its click.
 */
package com.brabevel.yesdk.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.brabevel.yesdk.business.AdPlacement;
import com.brabevel.yesdk.business.YOUEAdConfig;
import com.brabevel.yesdk.business.YOUEAdManager;
import com.brabevel.yesdk.comm.holder.TTAdManagerHolder;
import com.brabevel.yesdk.listener.StreamAdExpress;
import com.brabevel.yesdk.listener.StreamAdListener;
import com.brabevel.yesdk.utils.UESpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DrawStreamAdTest {

    @Test
    public void cachedPlatformWithoutItsIdStillLoadsTheAd() {
        // An earlier answer cached the platform, but no id was kept for it.
        Activity activity = csjCached();

        List<String> events = new ArrayList<>();
        AdPlacement placement = new AdPlacement.Builder().setAdId("draw-1")
                .setExpressViewAcceptedSize(320f, 480f).build();
        new DrawStreamAd().setDrawStreamConfig(activity, placement).loadDrawStreamAd(new StreamAdListener() {
            @Override public void onError(Integer code, String msg) { events.add("error " + code + " " + msg); }
            @Override public void onAdLoaded(ArrayList<StreamAdExpress> ads) { events.add("loaded " + ads.size()); }
        });
        ShadowLooper.idleMainLooper();

        // Exactly one callback arrives, and it is a load, not an error.
        assertEquals(1, events.size());
        assertTrue(events.get(0), events.get(0).startsWith("loaded"));
    }

    @Test
    public void eachDrawAdReportsToTheListenerSetOnIt() {
        Activity activity = csjCached();
        // Unlike the first test, the id is saved under the draw id key before the load.
        UESpUtils.INSTANCE.saveString(activity, UESpUtils.C_DRAW_STREAM_ID, "draw-1");

        List<StreamAdExpress> loaded = new ArrayList<>();
        AdPlacement placement = new AdPlacement.Builder().setAdId("draw-1").setAdCount(2)
                .setExpressViewAcceptedSize(320f, 480f).build();
        new DrawStreamAd().setDrawStreamConfig(activity, placement).loadDrawStreamAd(new StreamAdListener() {
            @Override public void onError(Integer code, String msg) { }
            @Override public void onAdLoaded(ArrayList<StreamAdExpress> ads) { loaded.addAll(ads); }
        });
        ShadowLooper.idleMainLooper();

        // The shared StreamAdTest helper gives each ad its own listener and clicks the first ad,
        // so only ad0 may report.
        assertEquals(List.of("ad0 clicked"), StreamAdTest.clickFirstOfTwo(loaded));
    }

    /** An activity with the CSJ platform set up and cached as the draw feed's platform. */
    private static Activity csjCached() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        YOUEAdConfig config = new YOUEAdManager().appId("ye-app").appName("demo").build();
        UESpUtils.INSTANCE.saveString(activity, UESpUtils.YOUE_ID, config.getAppId());
        TTAdManagerHolder.INSTANCE.init(activity, config, "csj-app");
        ShadowLooper.idleMainLooper();
        // Stored after start-up work has been run; both tests then load with this cached value in
        // place.
        UESpUtils.INSTANCE.saveInt(activity, UESpUtils.DRAW_STREAM_P, 1);
        return activity;
    }
}
