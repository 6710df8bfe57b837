/*
 * Tests push handling on the home screen. One test sends a Xiaomi pass-through message while the
 * home screen is open. The receiver must start the home activity again, and that activity, given
 * the new intent, must go on to open the message groups. The other test sets the manufacturer to
 * HUAWEI, rebuilds the Huawei push controller and opens the home screen. It then polls the
 * preferences until a push token is stored.
 */
package com.ralmenix.smartcommunity.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.ralmenix.smartcommunity.BackendTestSupport;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.controller.HwPushController;
import com.ralmenix.smartcommunity.controller.StartupController;
import com.ralmenix.smartcommunity.model.bean.LoginUser;
import com.ralmenix.smartcommunity.ui.homepage.MainActivity_;
import com.ralmenix.smartcommunity.ui.homepage.MessageGroupActivity_;
import com.ralmenix.smartcommunity.ui.login.LoginTest;
import com.ralmenix.smartcommunity.util.PreferenceUtil;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest extends BackendTestSupport {

    @Test
    public void aXiaomiPushOnTheHomePageOpensTheMessageGroups() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LoginTest.appStarted();
        // Startup authentication is run twice, and the next started activity afterwards is used as
        // the home screen's launch intent.
        StartupController.getInstance().doStartUpAuthentication(app);
        StartupController.getInstance().doStartUpAuthentication(app);
        ActivityController<MainActivity_> home =
                Robolectric.buildActivity(MainActivity_.class, shadowOf(app).getNextStartedActivity()).setup();
        // Emptied so the next started activity read below can only have been started by the push.
        shadowOf(app).clearNextStartedActivities();

        // a pass-through message as Xiaomi's push service hands it to the app
        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE).setPackage(app.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_CONTENT, "{\"title\":\"新消息\"}"));
        // Runs the main looper so the broadcast reaches its receiver and the receiver's
        // startActivity is recorded.
        ShadowLooper.idleMainLooper();
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity_.class.getName(), back.getComponent().getClassName());
        // Hands the receiver's intent to the open home screen as a new intent, as the system would
        // for a running activity.
        home.newIntent(back);
        assertEquals(MessageGroupActivity_.class.getName(),
                shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onAHuaweiPhoneTheHomePageFetchesTheHuaweiPushToken() throws Exception {
        ShadowBuild.setManufacturer("HUAWEI");
        // the push controller is process-wide and keeps the context it was first built with: build it for this app
        ReflectionHelpers.setStaticField(HwPushController.class, "instance", null);
        Application app = RuntimeEnvironment.getApplication();
        LoginTest.appStarted();
        LoginUser user = new LoginUser();
        user.setUserAccount(login("13955550901").getUserAccount());
        // The home screen reads the signed-in user from LoginSession, so an account logged in on
        // the backend is put there.
        LoginSession.currentUser = user;
        Robolectric.buildActivity(MainActivity_.class).setup();
        try {
            // Checks up to 100 times, 50 ms apart, about 5 s in all, and stops as soon as the
            // preference holds a token.
            for (int i = 0; i < 100 && PreferenceUtil.getString(app, "shareperference_id_key", "").isEmpty(); i++) {
                Thread.sleep(50);
            }
            assertFalse("no Huawei push token", PreferenceUtil.getString(app, "shareperference_id_key", "").isEmpty());
        } finally {
            // Cleared even when the assertion fails, so later tests do not start with this user
            // signed in.
            LoginSession.clear();
        }
    }
}
