/*
 * Forwards a click on the view it is attached to into ChangePasswordActivity_.onNextClick, using
 * the activity reference it was built with.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.view.View;

class ChangePasswordClickListener implements View.OnClickListener {
    final ChangePasswordActivity_ activity;

    ChangePasswordClickListener(ChangePasswordActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onNextClick();
    }
}
