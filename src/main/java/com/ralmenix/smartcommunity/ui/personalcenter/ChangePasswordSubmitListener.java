/*
 * Routes a click on its view to ChangePasswordActivity_.onCodeVerify, using the activity reference
 * passed at construction.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.view.View;

class ChangePasswordSubmitListener implements View.OnClickListener {
    final ChangePasswordActivity_ activity;

    ChangePasswordSubmitListener(ChangePasswordActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onCodeVerify();
    }
}
