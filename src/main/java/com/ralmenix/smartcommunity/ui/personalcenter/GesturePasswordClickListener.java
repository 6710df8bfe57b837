package com.ralmenix.smartcommunity.ui.personalcenter;

import android.view.View;

/**
 * Click listener that routes every click to the activity's openCreateGesturePassword.
 */
class GesturePasswordClickListener implements View.OnClickListener {
    final GesturePasswordActivity_ activity;

    GesturePasswordClickListener(GesturePasswordActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openCreateGesturePassword();
    }
}
