/*
 * Tests how ContentAllianceController reports a content placement to its listener. The first test
 * initialises the SDK, loads placement 9001 through the singleton controller and records every
 * callback. It keeps the page data, whose item must be a Fragment, hosts that fragment in the
 * activity and expects a further page enter. The second test builds a controller directly,
 * installs a proxy listener and feeds BannerRequestCallback a null response and then an empty one.
 * Both must become error callbacks with distinct codes.
 */
package com.fn.sdk.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;

import com.fn.sdk.FnAdSDK;
import com.fn.sdk.api.contentalliance.FnContentAllianceAdListener;
import com.fn.sdk.api.contentalliance.FnContentAllianceData;
import com.fn.sdk.config.FnConfig;
import com.fn.sdk.httpapi.databean.banner.BannerRequestResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContentAllianceControllerTest {

    /** A content alliance placement is served by a configured channel: its page reaches the listener, and shown in the app it is entered. */
    @Test
    public void contentPageLoadsThroughChannelAndIsEnteredWhenShown() throws Exception {
        // The SDK is initialised with an app id before the controller issues its request.
        FnAdSDK.initFnSDK((Application) RuntimeEnvironment.getApplication(), new FnConfig.Builder().appId("10086").build());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final List<String> events = new ArrayList<>();
        final List<FnContentAllianceData> pages = new ArrayList<>();
        // The listener records each callback by name and keeps the delivered page so that it can
        // be attached later.
        ContentAllianceController.getInstance().init(activity, "9001", new FnContentAllianceAdListener() {
            public void onLoadView(FnContentAllianceData data) { events.add("load"); pages.add(data); }
            public void onError(int code, String message, String thirdCodeDetail) { events.add("error " + code + " " + thirdCodeDetail); }
            public void onPageEnter(FnContentAllianceData.ContentItem item) { events.add("enter"); }
            public void onPageResume(FnContentAllianceData.ContentItem item) { events.add("resume"); }
            public void onPagePause(FnContentAllianceData.ContentItem item) { events.add("pause"); }
            public void onPageLeave(FnContentAllianceData.ContentItem item) { events.add("leave"); }
            public void onVideoPlayStart(FnContentAllianceData.ContentItem item) { events.add("play"); }
            public void onVideoPlayPaused(FnContentAllianceData.ContentItem item) { events.add("paused"); }
            public void onVideoPlayResume(FnContentAllianceData.ContentItem item) { events.add("resumed"); }
            public void onVideoPlayCompleted(FnContentAllianceData.ContentItem item) { events.add("completed"); }
            public void onVideoPlayError(FnContentAllianceData.ContentItem item) { events.add("play error"); }
        });
        // Waits at most about two seconds for two events, running main-looper work in each round.
        for (int i = 0; i < 200 && events.size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // An enter is reported along with the load, before the fragment is shown anywhere.
        assertEquals("[load, enter]", events.toString());
        // The page's item must be a Fragment so that a FragmentManager can host it below.
        assertTrue(pages.get(0).getItem() instanceof Fragment);

        FrameLayout container = new FrameLayout(activity);
        // The container needs a view id, because replace() finds its target by id.
        container.setId(View.generateViewId());
        activity.setContentView(container);
        // commitNow attaches the fragment at once, so its lifecycle callbacks run before the
        // polling below.
        activity.getSupportFragmentManager().beginTransaction().replace(container.getId(), (Fragment) pages.get(0).getItem()).commitNow();
        // Polls for a third event, again capped at about two seconds.
        for (int i = 0; i < 200 && events.size() < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Hosting the fragment adds exactly one more enter, with no pause, leave or playback
        // event.
        assertEquals("[load, enter, enter]", events.toString());
    }

    /** A response with no body or no strategies reaches the listener as an error instead of leaving it waiting. */
    @Test
    public void emptyResponseReachesListenerAsError() {
        final List<String> events = new ArrayList<>();
        ContentAllianceController controller = new ContentAllianceController();
        // The proxy records every listener call as its method name plus first argument, so an
        // onError shows its code and any unexpected callback shows up too.
        controller.listener = (FnContentAllianceAdListener) Proxy.newProxyInstance(FnContentAllianceAdListener.class.getClassLoader(),
                new Class<?>[]{FnContentAllianceAdListener.class}, (p, m, a) -> events.add(m.getName() + " " + a[0]));
        // A null body is reported as error 107.
        new BannerRequestCallback(controller).onLoaded("req", null, "");
        // A response object with no strategies is reported as error 110.
        new BannerRequestCallback(controller).onLoaded("req", new BannerRequestResponse(), "");
        // Running main-looper work first delivers any callbacks the controller posted to the main
        // thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[onError 107, onError 110]", events.toString());
    }
}
