package com.ralmenix.smartcommunity.ui.personalcenter;

import android.view.View;

/**
 * Any click on the bound view runs showBirthdayDialog; the view argument is unused.
 */
class PersonalInfoBirthdayClickListener implements View.OnClickListener{
    final PersonalInformationActivity_ activity;
    PersonalInfoBirthdayClickListener(PersonalInformationActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showBirthdayDialog();
    }
}
