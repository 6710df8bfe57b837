/*
 * Forwards each click on its view to onForgetPasswordClick on the generated fragment subclass; the
 * clicked view is not passed on.
 */
package com.ralmenix.smartcommunity.ui.login;

import android.view.View;

class AccountForgetPasswordClickListener implements View.OnClickListener {
    final AccountLoginFragment_ fragment;

    AccountForgetPasswordClickListener(AccountLoginFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onForgetPasswordClick();
    }
}
