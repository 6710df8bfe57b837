/*
 * Passes each click, together with the clicked view, to onVerifyCodeClick on the generated
 * fragment subclass.
 */
package com.ralmenix.smartcommunity.ui.login;

import android.view.View;

class AccountViewClickListener implements View.OnClickListener {
    final AccountLoginFragment_ fragment;
    AccountViewClickListener(AccountLoginFragment_ accountLoginFragment){
        this.fragment=accountLoginFragment;
    }
    @Override
    public void onClick(View v) {
        fragment.onVerifyCodeClick(v);
    }
}
