package com.ralmenix.smartcommunity.ui.login;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ralmenix.smartcommunity.BackendTestSupport;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends BackendTestSupport {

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

    public static LoginActivity login(String phone, String password) {
        shadowOf(RuntimeEnvironment.application).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        ShadowLooper.idleMainLooper();
        AccountLoginFragment fragment = activity.accountLoginFragment;
        fragment.accountEdit.setAccount(phone);
        ((EditText) fragment.getView().findViewById(R.id.iet_password)).setText(password);
        ((CheckBox) fragment.getView().findViewById(R.id.chk_isAgree)).setChecked(true);
        fragment.getView().findViewById(R.id.login).performClick();
        return activity;
    }

    @Test
    public void goodPasswordLogsInAndWrongPasswordIsRefused() throws Exception {
        String phone = "13933330001";
        server.store().addUser(phone, "right-pw1");

        login(phone, "wrong-pw1");
        assertFalse(waitFor(LoginSession::isLoggedIn));

        LoginActivity activity = login(phone, "right-pw1");
        assertTrue(waitFor(LoginSession::isLoggedIn));
        assertTrue(waitFor(activity::isFinishing));
    }
}
