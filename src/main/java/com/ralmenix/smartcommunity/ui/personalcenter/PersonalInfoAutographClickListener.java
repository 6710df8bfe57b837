package com.ralmenix.smartcommunity.ui.personalcenter;

import android.view.View;

/**
 * Any click on the bound view runs openChangeAutograph; the view argument is unused.
 */
class PersonalInfoAutographClickListener implements View.OnClickListener{
    final PersonalInformationActivity_ activity;
    PersonalInfoAutographClickListener(PersonalInformationActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.openChangeAutograph();
    }
}
