package com.ralmenix.smartcommunity.ui.login;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ralmenix.smartcommunity.BackendTestSupport;
import com.ralmenix.smartcommunity.InitSDK;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.model.ServerConfigManager;
import com.ralmenix.smartcommunity.service.MainService;
import com.ralmenix.smartcommunity.util.PreferenceUtil;
import com.ralmenix.vdoortr.core.database.AppContentProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends BackendTestSupport {

    private static ServiceController<MainService> service;

    public static boolean waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /**
     * What the app's start does behind its signature check, with the server setting on the replacement:
     * the user agreed to the terms (the app records it and starts its SDKs, as SynopsisAgreeListener
     * does) and the server's settings are downloaded (as MerchantApp.onCreate does).
     */
    public static void appStarted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceUtil.putBoolean(app, "AGREE_USER_PROTOCOL", true);
        // A new process starts with the door library's own provider authority, which init prefixes.
        AppContentProvider.authority = ".vdoortr.msghandler.appcontentproviderhandler";
        InitSDK.init(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        await(ServerConfigManager.getInstance(app).downloadConfigs());
    }

    /**
     * The system's part: runs the MainService the screens started; a running one gets the new command,
     * one that stopped itself is destroyed first.
     */
    public static void runMainService() {
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        if (service != null && shadowOf(service.get()).isStoppedBySelf()) {
            service.destroy();
            service = null;
        }
        if (service == null) {
            service = Robolectric.buildService(MainService.class, start).create();
        }
        service.withIntent(start).startCommand(0, 1);
    }

    /**
     * The system's part: runs the started service of this class; others started before it are left unrun.
     */
    public static <T extends Service> ServiceController<T> runService(Class<T> type) {
        Intent start;
        do {
            start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertNotNull(type.getSimpleName() + " not started", start);
        } while (!type.getName().equals(start.getComponent().getClassName()));
        return Robolectric.buildService(type, start).create().startCommand(0, 1);
    }

    /**
     * Stops the service and clears the session a login leaves in static fields.
     */
    public static void endSession() {
        MainService.haltService();
        if (service != null) {
            service.destroy();
            service = null;
        }
        LoginSession.clear();
    }

    public static LoginActivity openLogin() throws Exception {
        appStarted();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    public static LoginActivity login(String phone, String password) throws Exception {
        LoginActivity activity = openLogin();
        submit(activity, phone, password);
        return activity;
    }

    static void submit(LoginActivity activity, String phone, String password) {
        AccountLoginFragment fragment = activity.accountLoginFragment;
        fragment.accountEdit.setAccount(phone);
        ((EditText) fragment.getView().findViewById(R.id.iet_password)).setText(password);
        ((CheckBox) fragment.getView().findViewById(R.id.chk_isAgree)).setChecked(true);
        fragment.getView().findViewById(R.id.login).performClick();
        runMainService();
    }

    @After
    public void logout() {
        endSession();
    }

    @Test
    public void goodPasswordLogsInAndWrongPasswordIsRefused() throws Exception {
        String phone = "13933330001";
        server.store().addUser(phone, "right-pw1");

        LoginActivity activity = login(phone, "wrong-pw1");
        assertTrue(waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(LoginSession.isLoggedIn());
        assertFalse(activity.isFinishing());

        submit(activity, phone, "right-pw1");
        assertTrue(waitFor(activity::isFinishing));
        assertTrue(LoginSession.isLoggedIn());
    }

    @Test
    public void theLoginServiceRunsInTheForegroundOnAChannelOfTheApp() throws Exception {
        String phone = "13933330002";
        server.store().addUser(phone, "right-pw2");

        login(phone, "right-pw2");
        assertTrue(waitFor(LoginSession::isLoggedIn));
        // a foreground notification must name a channel the app created, or the system refuses it
        Notification shown = shadowOf(service.get()).getLastForegroundNotification();
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        assertTrue(manager.getNotificationChannels().stream().anyMatch(c -> c.getId().equals(shown.getChannelId())));
    }
}
