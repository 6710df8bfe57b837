/*
 * Asks the user to re-enter the login password before changing the phone number. The confirm click
 * compares the typed text with the password held in LoginSession.currentUser, with an exact,
 * case-sensitive match. It opens ChangePhoneActivity_ only when they match and shows a message for
 * empty or wrong input. The forgot-password text opens ChangePasswordActivity_ with a "title"
 * extra.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.ui.SlideBaseActivity;

public class LoginPassActivity extends SlideBaseActivity {
    private EditText passEdit; //登录密码
    private Button confirmButton; //确认
    private TextView forgotText; //忘记密码，提供找回密码功能

    private void setClickListeners() {
        confirmButton.setOnClickListener(view -> {
            // Appending "" turns the Editable into a String so it can be compared with equals.
            String password = passEdit.getText() + "";
            if (TextUtils.isEmpty(password)) {
                showMsg("请输入登录密码!");
                return;
            }
            if (!password.equals(LoginSession.currentUser.getPassword())) {
                showMsg("您输入的密码不正确，请重新输入");
                return;
            }
            startActivity(new Intent(this, ChangePhoneActivity_.class));
        });
        forgotText.setOnClickListener(view -> {
            Intent intent = new Intent(this, ChangePasswordActivity_.class);
            intent.putExtra("title", "找回密码");
            startActivity(intent);
        });
    }

    private void initViews() {
        setCustomTitle("登录密码");
        passEdit = (EditText) findViewById(R.id.edtTxt_verifyCode);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        forgotText = (TextView) findViewById(R.id.tv_forgotpass);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks views up, and initViews must run before
        // setClickListeners, whose listeners are attached to those fields.
        setContentView(R.layout.activity_login_pass);

        initViews();
        setClickListeners();
    }
}
