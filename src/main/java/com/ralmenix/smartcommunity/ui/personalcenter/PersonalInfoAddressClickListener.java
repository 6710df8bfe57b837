package com.ralmenix.smartcommunity.ui.personalcenter;

import android.view.View;

/**
 * Ignores which view was clicked and always runs the activity's openAddressManage.
 */
class PersonalInfoAddressClickListener implements View.OnClickListener{
    final PersonalInformationActivity_ activity;
    PersonalInfoAddressClickListener(PersonalInformationActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.openAddressManage();
    }
}
