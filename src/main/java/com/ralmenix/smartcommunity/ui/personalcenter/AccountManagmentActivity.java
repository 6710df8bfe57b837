/*
 * Shows the signed-in account as a masked phone number and opens the change-phone and
 * change-password screens. init sets the title and runs showMaskedPhone. That method gets the
 * account from LoginSession.currentUser through loadAccount, which cuts it to at most 11
 * characters, and then hides characters 3 to 6.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.ui.SlideBaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_account_managment)
public class AccountManagmentActivity extends SlideBaseActivity {
    private static final String TAG = "AccountManagmentActivity";
    @ViewById
    TextView maskedPhoneView;
    @ViewById
    Button changePhoneButton;
    @ViewById
    Button changePasswordButton;

    private String loadAccount() {
        String account = LoginSession.currentUser.getAccount();
        // A null or empty account is returned as it is; a longer one keeps only its first 11
        // characters, so a 13-character value loses its last two.
        if (!TextUtils.isEmpty(account) && account.length() > 11)
            account = account.substring(0, 11);
        return account;
    }

    // Hide the middle four digits of the phone number
    private void showMaskedPhone() {
        String account = loadAccount();
        if (account == null || account.length() < 7) {
            maskedPhoneView.setText(account);
            return;
        }
        // With exactly 7 characters the tail is empty, so "1234567" is shown as "123****".
        StringBuilder sb = new StringBuilder();
        // Needs an account of at least 7 characters: "13812345678" becomes "138****5678". A
        // shorter or null account is shown without masking.
        sb.append(account.substring(0, 3)).append("****").append(account.substring(7));
        maskedPhoneView.setText(sb.toString());
    }

    @Click
    void openChangePhone() {
        Intent i = new Intent(this, ChangePhoneActivity_.class);
        startActivity(i);
    }

    @Click
    void openChangePassword() {
        Intent i = new Intent(this, ChangePasswordActivity_.class);
        startActivity(i);
    }

    @AfterViews
    public void init() {
        setCustomTitle("账户管理");

        showMaskedPhone();
    }
}
