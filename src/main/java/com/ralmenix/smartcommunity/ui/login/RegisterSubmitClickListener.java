/*
 * Forwards a click on its view to onServiceClick on the generated activity subclass and ignores
 * the view argument.
 */
package com.ralmenix.smartcommunity.ui.login;

import android.view.View;

class RegisterSubmitClickListener implements View.OnClickListener {
    final RegisterUserActivity_ activity;
    RegisterSubmitClickListener(RegisterUserActivity_ activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        activity.onServiceClick();
    }
}
