package com.fn.sdk.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;

import com.fn.sdk.FnAdSDK;
import com.fn.sdk.config.FnConfig;
import com.fn.sdk.sdk.model.f6.F6;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import mobi.oneway.export.enums.OnewayAdCloseType;

@RunWith(RobolectricTestRunner.class)
public class ChannelLoaderTest {

    private Activity activity;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        FnAdSDK.initFnSDK((Application) RuntimeEnvironment.getApplication(), new FnConfig.Builder().appId("10086").build());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @SuppressWarnings("unchecked")
    private <T> T recorder(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            events.add(m.getName());
            return null;
        });
    }

    private static AdInfo adInfo(String thirdAdsId) {
        return new AdInfo("req", "6", "ks", "", "", "10086", thirdAdsId, "order", 5000L, "10086", thirdAdsId, "");
    }

    /** A Kuaishou splash slot whose id is not a number fails that channel instead of crashing the load. */
    @Test
    public void ksSplashWithNonNumericSlotIdFailsTheChannel() {
        BaseAd ad = StrategyParallel.create();
        AdInfo info = adInfo("splash-a");
        F6 ks = new F6().init(ad, activity, "8001", info);
        ks.splashAd(ad, activity, new FrameLayout(activity), "8001", info, null);
        assertEquals(1, ad.stats.getCachedCount());
    }

    /** A Kuaishou feed load that succeeds with no list still reaches the app, with no ads. */
    @Test
    public void ksFeedLoadWithNullListReachesTheApp() {
        KsFeedAdLoader loader = new KsFeedAdLoader(activity, "ks", "", "com.kwad.sdk", "8001", adInfo("8001"), 1, recorder(AdFlowCallback.class));
        loader.setCallback(StrategyParallel.create());
        new KsFeedAdListener(loader).onFeedAdLoad(null);
        assertEquals("[onLoaded]", events.toString());
    }

    /** A Oneway reward video the user skips does not count as complete. */
    @Test
    public void onewayRewardSkippedIsNotComplete() {
        OneWayRewardAd ad = new OneWayRewardAd(activity, "oneway", "", "mobi.oneway.export", "8001", adInfo("8001"), recorder(AdEventListener.class));
        ad.adListener.onAdFinish("8001", OnewayAdCloseType.SKIPPED, null);
        ad.adListener.onAdClose("8001", OnewayAdCloseType.SKIPPED);
        assertTrue(events.toString(), events.contains("onAdDismissed") && !events.contains("onAdComplete"));
    }

    /** JD, Umeng union, Kuaishou and Mintegral interstitial loads tell the listener of the request, and of no load before an ad arrives. */
    @Test
    public void interstitialLoadReportsRequestNotLoad() {
        InterstitialAdWrapper jd = new InterstitialAdWrapper(activity, "jd", "", "com.jd.ad.sdk", "8001", adInfo("8001"), recorder(AdEventCallback.class));
        jd.setCallback(StrategyParallel.create());
        jd.createAd().loadAd();
        UnionInterstitialLoader union = new UnionInterstitialLoader(activity, "umeng", "", "com.umeng.union", "8001", adInfo("8001"), recorder(AdEventCallback.class));
        union.setCallback(StrategyParallel.create());
        union.loadInterstitial();
        KsInterstitialLoader ks = new KsInterstitialLoader(activity, "ks", "", "com.kwad.sdk", "8001", adInfo("8001"), recorder(AdEventCallback.class));
        ks.setCallback(StrategyParallel.create());
        ks.initLoadManager().loadAd();
        MBridgeInterstitialAd mintegral = new MBridgeInterstitialAd(activity, "mintegral", "", "com.mbridge.msdk", "8001", adInfo("8001"), recorder(AdEventCallback.class));
        mintegral.setCallback(StrategyParallel.create());
        mintegral.initAd().loadAd();
        assertEquals("[onAdRequest, onAdRequest, onAdRequest, onAdRequest]", events.toString());
    }

    /** A Kuaishou full screen video click reaches the listener as a click, and a Mintegral reward show as one show and one exposure. */
    @Test
    public void ksFullScreenClickAndMintegralRewardShowReachTheListener() {
        KsFullScreenVideo ks = new KsFullScreenVideo(activity, "ks", "", "com.kwad.sdk", "8001", adInfo("8001"), recorder(FullScreenVideoEventListener.class));
        new FullScreenInteractionListener(new FullScreenAdListener(ks)).onAdClicked();
        MintegralRewardAdapter mintegral = new MintegralRewardAdapter(activity, "mintegral", "", "com.mbridge.msdk", "8001", adInfo("8001"), recorder(AdEventListener.class));
        mintegral.adListener.onAdShow(null);
        assertEquals("[onAdClicked, onAdShow, onAdExposure]", events.toString());
    }

    /** A Baidu reward video whose download fails fails that channel at once, not at its timeout. */
    @Test
    public void baiduRewardDownloadFailureFailsTheChannel() {
        BaseAd ad = StrategyParallel.create();
        BaiduRewardAdapter baidu = new BaiduRewardAdapter(activity, "baidu", "", "com.baidu.mobads.sdk.api", "8001", adInfo("8001"), recorder(AdEventListener.class));
        baidu.setCallback(ad);
        baidu.adListener.onVideoDownloadFailed();
        assertEquals(1, ad.stats.getCachedCount());
    }

    /** A Baidu interstitial created and then loaded is requested once. */
    @Test
    public void baiduInterstitialIsRequestedOnce() {
        BaiduInterstitialAdLoader baidu = new BaiduInterstitialAdLoader(activity, "baidu", "", "com.baidu.mobads.sdk.api", "8001", adInfo("8001"), recorder(AdEventCallback.class));
        baidu.setCallback(StrategyParallel.create());
        baidu.createAd().load();
        ShadowLooper.idleMainLooper();
        assertEquals(1, ShadowLog.getLogsForTag("xxx").stream().filter(l -> l.msg.equals("onAdReady")).count());
    }
}
