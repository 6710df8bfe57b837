package com.ralmenix.smartcommunity.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ralmenix.backend.Store;
import com.ralmenix.smartcommunity.BackendTestSupport;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.ui.widget.dialog.GetGraphicsRandomCodeDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RegisterAndResetPasswordTest extends BackendTestSupport {

    /**
     * The code steps both screens share: the send button opens the picture-code dialog, the user types
     * the picture's code, then the SMS code the server sent, and submits; the screen opens the password
     * screen, where the user sets the password.
     */
    public static PassSettingActivity passCodeSteps(Store store, Activity screen, String phone,
                                                    int sendButton, int codeEdit, int submit) throws Exception {
        sendCode(store, screen, phone, sendButton);

        // The screens drop a second tap within a second of the first (isFastDoubleClick, wall clock).
        Thread.sleep(1000);
        ((EditText) screen.findViewById(codeEdit)).setText(store.smsCode(phone));
        screen.findViewById(submit).performClick();
        assertTrue(LoginTest.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PassSettingActivity_.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(PassSettingActivity_.class, next).setup().get();
    }

    /**
     * The send button opens the picture-code dialog; the user types the picture's code, and the SMS
     * code is sent.
     */
    static void sendCode(Store store, Activity screen, String phone, int sendButton) throws Exception {
        screen.findViewById(sendButton).performClick();
        assertTrue(LoginTest.waitFor(() -> ShadowDialog.getLatestDialog() instanceof GetGraphicsRandomCodeDialog));
        Dialog picture = ShadowDialog.getLatestDialog();
        ((EditText) picture.findViewById(R.id.editText)).setText(store.picCode(phone));
        picture.findViewById(R.id.btn_confirm).performClick();
        // The code was sent: the dialog closes.
        assertTrue(LoginTest.waitFor(() -> !picture.isShowing()));
    }

    static void setPassword(PassSettingActivity screen, String password) {
        ((EditText) screen.findViewById(R.id.edtTxt_password)).setText(password);
        screen.findViewById(R.id.btn_confirm).performClick();
    }

    /**
     * Opens the register screen from the login screen's title bar and types in the phone.
     */
    static Activity openRegister(String phone) throws Exception {
        LoginActivity login = LoginTest.openLogin();
        login.findViewById(R.id.txt_register).performClick();
        Activity screen = Robolectric.buildActivity(RegisterUserActivity_.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        ((EditText) screen.findViewById(R.id.phone_number_edit)).setText(phone);
        return screen;
    }

    /**
     * Opens the register screen from the login screen's title bar and registers the phone.
     */
    public static PassSettingActivity register(Store store, String phone, String password) throws Exception {
        Activity screen = openRegister(phone);
        ((CheckBox) screen.findViewById(R.id.chk_isAgree)).setChecked(true);
        PassSettingActivity passSetting = passCodeSteps(store, screen, phone,
                R.id.get_verify_code_btn, R.id.verify_code_edit, R.id.btn_submit);
        setPassword(passSetting, password);
        // The new account logs in at once through MainService.
        assertTrue(LoginTest.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null));
        LoginTest.runMainService();
        return passSetting;
    }

    @After
    public void logout() {
        LoginTest.endSession();
    }

    @Test
    public void registeringMakesAnAccountAndLogsIn() throws Exception {
        String phone = "13933330002";
        register(server.store(), phone, "newpass1");
        assertTrue(LoginTest.waitFor(LoginSession::isLoggedIn));
        assertEquals(phone, LoginSession.currentUser.getPhone());
        assertEquals(0, await(uums.userLogin(phone, "newpass1")).getCodeInt());
    }

    @Test
    public void theCodeButtonStaysOffWhileTheSentCodeCountsDown() throws Exception {
        String phone = "13933330004";
        Activity screen = openRegister(phone);
        // The code is sent: the countdown runs on the button.
        sendCode(server.store(), screen, phone, R.id.get_verify_code_btn);
        ShadowLooper.idleMainLooper();
        assertFalse(screen.findViewById(R.id.get_verify_code_btn).isEnabled());
    }

    @Test
    public void resettingThePasswordReplacesTheOldOne() throws Exception {
        String phone = "13933330003";
        server.store().addUser(phone, "oldpass1");
        LoginActivity login = LoginTest.openLogin();
        login.accountLoginFragment.accountEdit.setAccount(phone);
        login.findViewById(R.id.reset_pwd).performClick();
        assertTrue(LoginTest.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null));
        Activity screen = Robolectric.buildActivity(FindPasswordActivity_.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        PassSettingActivity passSetting = passCodeSteps(server.store(), screen, phone,
                R.id.checkAccount, R.id.verifyCodeEdit, R.id.btn_find);
        setPassword(passSetting, "newpass2");

        // Done, the password screen sends the user back to log in with the phone filled in.
        assertTrue(LoginTest.waitFor(() -> shadowOf(passSetting).peekNextStartedActivity() != null));
        assertEquals(phone, shadowOf(passSetting).getNextStartedActivity().getStringExtra(LoginActivity.PHONE_KEY));
        assertEquals(0, await(uums.userLogin(phone, "newpass2")).getCodeInt());
        assertEquals(2, await(uums.userLogin(phone, "oldpass1")).getCodeInt());
    }
}
