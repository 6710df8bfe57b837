/*
 * Forwards any click on its view to onLoginClick on the generated fragment subclass, whichever
 * view was clicked.
 */
package com.ralmenix.smartcommunity.ui.login;

import android.view.View;

class AccountGetCodeClickListener implements View.OnClickListener {
    final AccountLoginFragment_ fragment;
    AccountGetCodeClickListener(AccountLoginFragment_ fragment){
        this.fragment=fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.onLoginClick();
    }
}
