/*
 * Forwards a click on its view to onSubmitClick on the generated activity subclass and ignores the
 * view argument.
 */
package com.ralmenix.smartcommunity.ui.login;

import android.view.View;

class RegisterGetCodeClickListener implements View.OnClickListener {
    final RegisterUserActivity_ activity;
    RegisterGetCodeClickListener(RegisterUserActivity_ activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        activity. onSubmitClick();
    }
}
