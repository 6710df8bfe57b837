/*
 * Any click on the bound view runs the activity's onAvatarClick; the view argument is unused, and
 * the activity is fixed at construction.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.view.View;

class PersonalInfoAvatarClickListener implements View.OnClickListener{
    final PersonalInformationActivity_ activity;
    PersonalInfoAvatarClickListener(PersonalInformationActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onAvatarClick();
    }
}
