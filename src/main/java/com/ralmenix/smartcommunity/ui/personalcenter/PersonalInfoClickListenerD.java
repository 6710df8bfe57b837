/*
 * Click handler that forwards every tap on its view to the activity's openGesturePassword method.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.view.View;

class PersonalInfoClickListenerD implements View.OnClickListener {
    final PersonalInformationActivity_ activity;

    PersonalInfoClickListenerD(PersonalInformationActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openGesturePassword();
    }
}
