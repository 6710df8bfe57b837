/*
 * Click listener that hands each clicked view on to clickListener of the
 * PersonalInformationActivity_ passed to its constructor.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.view.View;

class PersonalInfoClickListenerB implements View.OnClickListener {
    final PersonalInformationActivity_ activity;

    PersonalInfoClickListenerB(PersonalInformationActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.clickListener(view);
    }
}
