/*
 * Runs NativeAdLoader against a local HttpServer that acts as both the ad mixer and the tracking
 * endpoint, and records each request URI it receives. Each test loads a banner for one slot and
 * polls for the result while draining the main looper. The first test checks the mixer's query
 * parameters and the render type, then attaches the banner view and checks the impression report.
 * The second test reads the title's text size under the xhdpi qualifier. AppContextHolder and
 * SspConfig are set up before every test so that they point at this server.
 */
package com.norvabex.sspsdk.ssp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvabex.sspsdk.IQYNative;
import com.norvabex.sspsdk.IQyBanner;
import com.norvabex.sspsdk.QyAdSlot;
import com.norvabex.sspsdk.QySdkConfig;
import com.norvabex.sspsdk.R;
import com.norvabex.sspsdk.util.AppContextHolder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class NativeAdLoaderTest {
    private HttpServer server;
    /**
     * CopyOnWriteArrayList is used because the server threads append while the test thread reads.
     */
    private final List<Uri> mixerRequests = new CopyOnWriteArrayList<>();
    private final List<Uri> reports = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, and base is built from the bound port so every
        // URL handed to the SDK reaches this server.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // The mixer answers one image ad for the code id it is asked about.
        server.createContext("/mixer", exchange -> {
            Uri uri = Uri.parse(base + exchange.getRequestURI());
            mixerRequests.add(uri);
            // The ad id is "ad-" plus the requested code_id, so slot-7 yields ad-slot-7, which the
            // impression assertion later expects.
            reply(exchange, "{\"ads\":[{\"adId\":\"ad-" + uri.getQueryParameter("code_id")
                    + "\",\"creative\":{\"type\":\"image\",\"url\":\"" + base + "/creative.png\"}}]}");
        });
        server.createContext("/track", exchange -> {
            reports.add(Uri.parse(base + exchange.getRequestURI()));
            reply(exchange, "");
        });
        server.start();
        // The config gets app id app-1, and that value is asserted as app_id in both the mixer
        // request and the tracking request.
        AppContextHolder.init(org.robolectric.RuntimeEnvironment.getApplication());
        SspConfig.init(new QySdkConfig.Builder().appId("app-1").appName("demo").build());
        SspConfig.setMixerUrl(base + "/mixer");
        SspConfig.setTrackUrl(base + "/track");
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static void reply(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // An empty body declares length -1, which HttpServer treats as no response body; otherwise
        // the exact byte count is declared before the bytes are written.
        exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 250 rounds, each a 20 ms sleep plus 100 ms of main-looper time, so about 5 s of
        // wall time pass before the final assertion fails.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void bannerIsRequestedForItsSlotAndItsImpressionReported() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // One-element arrays let the anonymous listeners store results that the test thread then
        // reads.
        IQyBanner[] loaded = new IQyBanner[1];
        boolean[] shown = new boolean[1];
        new NativeAdLoader(activity).loadBannerAd(new QyAdSlot.Builder().codeId("slot-7").build(),
                new IQYNative.BannerAdListener() {
                    @Override public void onBannerAdLoad(IQyBanner banner) { loaded[0] = banner; }
                    @Override public void onError(int code) { throw new AssertionError("error " + code); }
                });
        await(() -> loaded[0] != null);

        Uri request = mixerRequests.get(0);
        assertEquals("slot-7", request.getQueryParameter("code_id"));
        assertEquals("banner", request.getQueryParameter("ad_type"));
        assertEquals("app-1", request.getQueryParameter("app_id"));
        assertEquals("image", loaded[0].getRenderType());

        loaded[0].setBannerInteractionListener(new IQyBanner.IAdInteractionListener() {
            @Override public void onRenderSuccess() { }
            @Override public void onAdShow() { shown[0] = true; }
            @Override public void onAdClick() { }
            @Override public void onAdClose() { }
            @Override public void onAdStart() { }
            @Override public void onAdStop() { }
            @Override public void onAdComplete() { }
            @Override public void onAdPlayError() { }
        });
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(loaded[0].getBannerView(),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        // The impression is awaited only after the banner view joins the content view at full
        // width and 300 px height, and both the onAdShow callback and a tracking request must have
        // arrived.
        await(() -> shown[0] && !reports.isEmpty());

        Uri report = reports.get(0);
        assertEquals("impression", report.getQueryParameter("event"));
        assertEquals("ad-slot-7", report.getQueryParameter("ad_id"));
        assertEquals("app-1", report.getQueryParameter("app_id"));
        // Only the presence of iit is checked, not its value.
        assertNotNull(report.getQueryParameter("iit"));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void bannerTitleIsDrawnAtItsScaledSize() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IQyBanner[] loaded = new IQyBanner[1];
        new NativeAdLoader(activity).loadBannerAd(new QyAdSlot.Builder().codeId("slot-8").build(),
                new IQYNative.BannerAdListener() {
                    @Override public void onBannerAdLoad(IQyBanner banner) { loaded[0] = banner; }
                    @Override public void onError(int code) { throw new AssertionError("error " + code); }
                });
        await(() -> loaded[0] != null);

        TextView title = loaded[0].getBannerView().findViewById(R.id.qy_banner_title);
        // 16sp at density 2 is 32 px.
        assertEquals(32f, title.getTextSize(), 0.5f);
    }
}
