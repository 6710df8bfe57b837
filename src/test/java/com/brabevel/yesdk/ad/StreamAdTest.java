/*
 * Checks that feed ads from two platforms each report clicks to their own listener. The private
 * helper starts both the CSJ and KS holders, caches a platform value and its id, loads two ads for
 * "stream-1", and passes them to the static helper. The static helper gives each ad a named
 * listener and clicks the first view. DrawStreamAdTest reuses the static helper.
 */
package com.brabevel.yesdk.ad;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.brabevel.yesdk.business.AdPlacement;
import com.brabevel.yesdk.business.YOUEAdConfig;
import com.brabevel.yesdk.business.YOUEAdManager;
import com.brabevel.yesdk.comm.holder.KSAdManagerHolder;
import com.brabevel.yesdk.comm.holder.TTAdManagerHolder;
import com.brabevel.yesdk.listener.StreamAdExpress;
import com.brabevel.yesdk.listener.StreamAdInteractionListener;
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
public class StreamAdTest {

    /** Loads two feed ads from the cached platform and clicks the first. */
    private List<String> clickFirstOfTwo(int platform, String idKey, String id) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        YOUEAdConfig config = new YOUEAdManager().appId("ye-app").appName("demo").build();
        UESpUtils.INSTANCE.saveString(activity, UESpUtils.YOUE_ID, config.getAppId());
        TTAdManagerHolder.INSTANCE.init(activity, config, "csj-app");
        // Both holders are started, so only the cached platform value differs between the two
        // tests.
        KSAdManagerHolder.INSTANCE.init(activity, config, "ks-app");
        ShadowLooper.idleMainLooper();
        // The tests pair 1 with C_STREAM_ID and 9 with KS_STREAM_ID.
        UESpUtils.INSTANCE.saveInt(activity, UESpUtils.STREAM_P, platform);
        UESpUtils.INSTANCE.saveString(activity, idKey, id);

        List<StreamAdExpress> loaded = new ArrayList<>();
        AdPlacement placement = new AdPlacement.Builder().setAdId("stream-1").setAdCount(2)
                .setExpressViewAcceptedSize(320f, 240f).build();
        new StreamAd().setStreamConfig(activity, placement).loadStreamAd(new StreamAdListener() {
            @Override public void onError(Integer code, String msg) { }
            @Override public void onAdLoaded(ArrayList<StreamAdExpress> ads) { loaded.addAll(ads); }
        });
        ShadowLooper.idleMainLooper();
        return clickFirstOfTwo(loaded);
    }

    /** Sets a listener on each of two loaded feed ads and clicks the first. */
    static List<String> clickFirstOfTwo(List<StreamAdExpress> loaded) {
        List<String> events = new ArrayList<>();
        // loaded must hold at least two ads; get throws otherwise.
        for (int i = 0; i < 2; i++) {
            // A fresh final copy is made on each pass, so each listener reports its own name,
            // "ad0" or "ad1".
            final String name = "ad" + i;
            loaded.get(i).setStreamAdInteractionListener(new StreamAdInteractionListener() {
                @Override public void onAdClicked() { events.add(name + " clicked"); }
                @Override public void onAdShow() { }
                @Override public void onAdClosed() { }
                @Override public void onRenderFailed(Integer code, String msg) { }
                @Override public void onRenderSuccess() { }
            });
        }
        // Only the first ad's view is clicked, so the expected list is just "ad0 clicked". An
        // "ad1" entry would mean the click reached the wrong listener.
        loaded.get(0).getStreamView().performClick();
        return events;
    }

    @Test
    public void eachCsjFeedAdReportsToTheListenerSetOnIt() {
        assertEquals(List.of("ad0 clicked"), clickFirstOfTwo(1, UESpUtils.C_STREAM_ID, "stream-1"));
    }

    @Test
    public void eachKsFeedAdReportsToTheListenerSetOnIt() {
        assertEquals(List.of("ad0 clicked"), clickFirstOfTwo(9, UESpUtils.KS_STREAM_ID, "9001"));
    }
}
