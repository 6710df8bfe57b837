/*
 * Click listener holding the activity subclass; it forwards every click to verifyCode, which
 * checks the entered SMS code.
 */
package com.ralmenix.smartcommunity.ui.login;

import android.view.View;

class FindPasswordClickListener implements View.OnClickListener {
    final FindPasswordActivity_ activity;

    FindPasswordClickListener(FindPasswordActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.verifyCode();
    }
}
