/*
 * Click listener that ignores the clicked view and always calls onForgetPasswordClick on the
 * fragment it was given.
 */
package com.ralmenix.smartcommunity.ui.login;

import android.view.View;

/**
 * “忘记密码”按钮：转到找回密码
 */
class AccountResetPwdClickListener implements View.OnClickListener {
    final AccountLoginFragment_ fragment;

    AccountResetPwdClickListener(AccountLoginFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onForgetPasswordClick();
    }
}
