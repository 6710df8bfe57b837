/*
 * Sends a click on its view to ChangePhoneActivity.verifyRandomCode, using the activity reference
 * it was built with.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.view.View;

class ChangePhoneClickListener implements View.OnClickListener {
    final ChangePhoneActivity activity;

    ChangePhoneClickListener(ChangePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.verifyRandomCode();
    }
}
