/*
 * Forwards a click on its view to onGetCodeClick on the generated activity subclass and ignores
 * the view argument.
 */
package com.ralmenix.smartcommunity.ui.login;

import android.view.View;

class RegisterRetryClickListener implements View.OnClickListener {
    final RegisterUserActivity_ activity;
    RegisterRetryClickListener(RegisterUserActivity_ activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        activity. onGetCodeClick();
    }
}
