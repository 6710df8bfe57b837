/*
 * Click handler that forwards every tap on its view to the activity's onSendCodeClick method.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.view.View;

class ChangePhoneClickListener2 implements View.OnClickListener {
    final ChangePhoneActivity_ activity;

    ChangePhoneClickListener2(ChangePhoneActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onSendCodeClick();
    }
}
