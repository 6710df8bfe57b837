/*
 * Click listener that forwards every click to onLoginClicked on the held SMS login fragment.
 */
package com.ralmenix.smartcommunity.ui.login;

import android.view.View;

class SmsCodeClickListener implements View.OnClickListener {
    final SMSLoginFragment_ fragment;

    SmsCodeClickListener(SMSLoginFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onLoginClicked();
    }
}
