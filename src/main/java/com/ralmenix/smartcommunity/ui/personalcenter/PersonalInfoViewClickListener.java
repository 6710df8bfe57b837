/*
 * Passes each click through to the activity's clickListener together with the clicked view, so the
 * activity can tell which view was clicked.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.view.View;

class PersonalInfoViewClickListener implements View.OnClickListener{
    final PersonalInformationActivity_ activity;
    PersonalInfoViewClickListener(PersonalInformationActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.clickListener(view);
    }
}
