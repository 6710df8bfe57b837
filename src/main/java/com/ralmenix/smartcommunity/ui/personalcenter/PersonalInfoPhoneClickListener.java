/*
 * Sends each click from the view it is attached to (the phone row) into the activity's
 * onChangePhoneClick; the clicked view itself is ignored.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.view.View;

class PersonalInfoPhoneClickListener implements View.OnClickListener {
    final PersonalInformationActivity_ activity;

    PersonalInfoPhoneClickListener(PersonalInformationActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onChangePhoneClick();
    }
}
