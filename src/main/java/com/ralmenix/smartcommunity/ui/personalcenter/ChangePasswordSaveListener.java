/*
 * Routes a click on its view to ChangePasswordActivity_.onConfirmClick, using the activity
 * reference passed at construction.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.view.View;

class ChangePasswordSaveListener implements View.OnClickListener {
    final ChangePasswordActivity_ activity;

    ChangePasswordSaveListener(ChangePasswordActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onConfirmClick();
    }
}
