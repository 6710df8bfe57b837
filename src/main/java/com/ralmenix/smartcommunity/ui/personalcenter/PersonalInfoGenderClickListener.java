package com.ralmenix.smartcommunity.ui.personalcenter;

import android.view.View;

/**
 * Any click on the bound view runs showSexDialog; the view argument is unused.
 */
class PersonalInfoGenderClickListener implements View.OnClickListener{
    final PersonalInformationActivity_ activity;
    PersonalInfoGenderClickListener(PersonalInformationActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showSexDialog();
    }
}
