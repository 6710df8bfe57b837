/*
 * Forwards a click on its view to attemptLogin on the generated fragment subclass and ignores the
 * view argument.
 */
package com.ralmenix.smartcommunity.ui.login;

import android.view.View;

class AccountLoginClickListener implements View.OnClickListener {
    final AccountLoginFragment_ fragment;
    AccountLoginClickListener(AccountLoginFragment_ fragment){
        this.fragment=fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.attemptLogin();
    }
}
