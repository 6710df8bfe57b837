/*
 * Also calls ChangePhoneActivity.verifyRandomCode on click, so a second view can start the same
 * call as ChangePhoneClickListener.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.view.View;

class ChangePhoneClickListenerTwo implements View.OnClickListener {
    final ChangePhoneActivity activity;

    ChangePhoneClickListenerTwo(ChangePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.verifyRandomCode();
    }
}
