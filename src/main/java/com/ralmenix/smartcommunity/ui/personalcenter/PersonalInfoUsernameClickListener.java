package com.ralmenix.smartcommunity.ui.personalcenter;

import android.view.View;

/**
 * Any click on the bound view runs openChangeUsername; the view argument is unused.
 */
class PersonalInfoUsernameClickListener implements View.OnClickListener{
    final PersonalInformationActivity_ activity;
    PersonalInfoUsernameClickListener(PersonalInformationActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.openChangeUsername();
    }
}
