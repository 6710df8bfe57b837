package com.ralmenix.smartcommunity.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.ralmenix.smartcommunity.BackendTestSupport;
import com.ralmenix.smartcommunity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RegisterAndResetPasswordTest extends BackendTestSupport {

    /**
     * The phone's SMS code is checked on the server, as the code step of both screens does.
     */
    private void verifyPhone(String phone) throws Exception {
        await(uums.getPicRandomServlet(phone));
        await(uums.getRandomCode(phone, "0", server.store().picCode(phone)));
        assertEquals(1, await(uums.checkRandomCode(phone, server.store().smsCode(phone))).getCodeInt());
    }

    private PassSettingActivity setPassword(String phone, int option, String password) {
        Intent intent = new Intent(RuntimeEnvironment.application, PassSettingActivity_.class)
                .putExtra(PassSettingActivity.PHONE_KEY, phone).putExtra(PassSettingActivity.OPTION_KEY, option);
        PassSettingActivity activity = Robolectric.buildActivity(PassSettingActivity_.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.edtTxt_password)).setText(password);
        activity.findViewById(R.id.btn_confirm).performClick();
        return activity;
    }

    @Test
    public void registeringMakesAnAccountThatLogsIn() throws Exception {
        String phone = "13933330002";
        verifyPhone(phone);
        setPassword(phone, PassSettingActivity.OPTION_REGISTER, "newpass1");
        assertTrue(LoginTest.waitFor(() -> await(uums.userLogin(phone, "newpass1")).getCodeInt() == 0));
    }

    @Test
    public void resettingThePasswordReplacesTheOldOne() throws Exception {
        String phone = "13933330003";
        server.store().addUser(phone, "oldpass1");
        verifyPhone(phone);
        setPassword(phone, PassSettingActivity.OPTION_FIND_PASSWORD, "newpass2");
        assertTrue(LoginTest.waitFor(() -> await(uums.userLogin(phone, "newpass2")).getCodeInt() == 0));
        assertEquals(2, await(uums.userLogin(phone, "oldpass1")).getCodeInt());
    }
}
