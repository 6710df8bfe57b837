/*
 * Click handler that passes the tapped view itself to the activity's shared clickListener method.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.view.View;

class PersonalInfoClickListenerA implements View.OnClickListener {
    final PersonalInformationActivity_ activity;

    PersonalInfoClickListenerA(PersonalInformationActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.clickListener(v);
    }
}
