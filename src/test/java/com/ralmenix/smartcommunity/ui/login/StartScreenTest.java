/*
 * Calls StartupController.doStartUpAuthentication on the application and reads what it queued on
 * the application's shadow, which keeps started activities and services in separate queues that
 * each getNext call empties one at a time. A new user's first call returns true and starts
 * nothing; the second returns false and starts the home page, whose personal area sends a guest to
 * the login screen. With the welcome flag, saved account and auto-login set, the same call also
 * starts MainService with the saved account and password before the home page. The home page then
 * opens the splash ad screen, which closes itself during setup.
 */
package com.ralmenix.smartcommunity.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.ralmenix.smartcommunity.BackendTestSupport;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.controller.StartupController;
import com.ralmenix.smartcommunity.service.MainService;
import com.ralmenix.smartcommunity.ui.homepage.MainActivity;
import com.ralmenix.smartcommunity.ui.homepage.MainActivity_;
import com.ralmenix.smartcommunity.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The routing the start screen runs once its signature check has passed (the check itself, which
 * always refuses here, is AppStartTest's).
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreenTest extends BackendTestSupport {
    /**
     * The Robolectric application; its shadow records what the controller starts, because the
     * controller is given the application rather than an activity.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void newUserGetsTheGuideThenTheHomePageWhichSendsAGuestToLogin() throws Exception {
        // Runs LoginTest's start setup before the controller is asked anything.
        LoginTest.appStarted();
        // With no welcome flag saved, the first call returns true and starts no activity.
        assertTrue(StartupController.getInstance().doStartUpAuthentication(app));
        assertNull(shadowOf(app).getNextStartedActivity());

        // The second call returns false and queues the home page on the application.
        assertFalse(StartupController.getInstance().doStartUpAuthentication(app));
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity_.class.getName(), home.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity_.class, home).setup().get();
        // No one is logged in, so tapping the personal area queues the login screen instead of
        // opening the personal page.
        main.findViewById(R.id.rl_personal).performClick();
        assertEquals(LoginActivity_.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void returningUserIsLoggedInWithTheSavedAccountOnTheWayHome() throws Exception {
        LoginTest.appStarted();
        // The welcome key holds the value the guide leaves once it has been shown, so this run
        // skips the guide.
        PreferenceUtil.putString(app, "sp_welcome_5.0", "welcome_5.0_have_show");
        // The saved account and password come back out as the "account" and "password" extras of
        // the MainService intent.
        PreferenceUtil.putString(app, "ACCOUNT", "13955550001");
        PreferenceUtil.putString(app, "PASSWORD", "saved-pw");
        // AUTO_LOGIN must be true for the controller to start MainService at all.
        PreferenceUtil.putBoolean(app, "AUTO_LOGIN", true);
        // the server's start ad is an AdHub splash (type 1), as the home page kept it at the last start
        server.store().thirdAd = 1;
        // The server's slot matches the one saved on the device, so the home page goes on to the
        // splash.
        server.store().startAdSlot = "adhub-slot";
        PreferenceUtil.putInt(app, "sp_third_ads_type_config", 1);
        PreferenceUtil.putString(app, "sp_third_ads_code_id", "adhub-slot");

        // One call queues both the service and the activity; each is taken from its own queue
        // below.
        assertFalse(StartupController.getInstance().doStartUpAuthentication(app));
        Intent login = shadowOf(app).getNextStartedService();
        assertEquals(MainService.class.getName(), login.getComponent().getClassName());
        assertEquals("13955550001", login.getStringExtra("account"));
        assertEquals("saved-pw", login.getStringExtra("password"));
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity_.class.getName(), home.getComponent().getClassName());

        // the home page opens the splash, which (no AdHub SDK in this version) ends as a failed load
        MainActivity main = Robolectric.buildActivity(MainActivity_.class, home).setup().get();
        Intent splash = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashAdActivity_.class.getName(), splash.getComponent().getClassName());
        // isFinishing is already true right after setup: the splash closed itself during creation.
        assertTrue(Robolectric.buildActivity(SplashAdActivity_.class, splash).setup().get().isFinishing());
    }

    @Test
    public void theStartAdScreenClosesForAnAdTypeThisVersionDoesNotKnow() {
        // Type 6 with a slot id set; this test needs no login or server.
        PreferenceUtil.putInt(app, "sp_third_ads_type_config", 6);
        PreferenceUtil.putString(app, "sp_third_ads_code_id", "new-type-slot");
        assertTrue(Robolectric.buildActivity(SplashAdActivity_.class).setup().get().isFinishing());
    }
}
