/*
 * Each change screen is driven through its code steps, with the picture and SMS codes read
 * straight from the test server's store. The change is proved by a login that works with the new
 * details and fails with the old ones.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.Ui2TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Password and phone number changes, each confirmed by the picture code and the SMS code the
 * server sends.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountChangeTest extends Ui2TestSupport {

    @Test
    public void passwordIsResetAfterTheSmsCodeIsChecked() throws Exception {
        String phone = "13944440011";
        signIn(phone);
        ChangePasswordActivity_ activity = Robolectric.buildActivity(ChangePasswordActivity_.class).setup().get();
        activity.sendCodeButton.performClick();
        // The picture code is answered before the SMS code is read from the store for the same
        // phone.
        enterPictureCode(phone);

        activity.codeEdit.setText(server.store().smsCode(phone));
        activity.findViewById(R.id.btn_submit).performClick();
        waitUntil("the new-password step", () -> activity.secondStepLayout.getVisibility() == View.VISIBLE);
        activity.newPasswordEdit.setText("abc12345");
        activity.confirmButton.performClick();
        waitUntil("the new password on the server",
                () -> await(uums.userLogin(phone, "abc12345")).getCodeInt() == 0);
        // The old password follows the "pw" plus phone pattern the account logs in with, so a
        // nonzero code shows that password stopped working.
        assertTrue(await(uums.userLogin(phone, "pw" + phone)).getCodeInt() != 0);
    }

    @Test
    public void accountMovesToTheNewPhoneOnceItsCodeIsChecked() throws Exception {
        String phone = "13944440012";
        String newPhone = "13944440013";
        signIn(phone);
        ChangePhoneActivity_ activity = Robolectric.buildActivity(ChangePhoneActivity_.class).setup().get();
        activity.phoneEdit.setText(newPhone);
        activity.sendCodeButton.performClick();
        // Both codes go to the new number, so both are looked up under it.
        enterPictureCode(newPhone);

        activity.codeEdit.setText(server.store().smsCode(newPhone));
        activity.findViewById(R.id.btn_save).performClick();
        waitUntil("the change confirmed", () -> activity.phoneChanged);
        // The password stays as it was; only the login name has moved to the new phone.
        assertEquals(0, await(uums.userLogin(newPhone, "pw" + phone)).getCodeInt());
        // The old number must fail to log in once the account has moved.
        assertTrue(await(uums.userLogin(phone, "pw" + phone)).getCodeInt() != 0);
    }
}
