package com.ralmenix.smartcommunity.ui.personalcenter;

import android.view.View;

class PersonalInfoClickListenerC2 implements View.OnClickListener {
    final PersonalInformationActivity_ activity;

    PersonalInfoClickListenerC2(PersonalInformationActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onChangePhoneClick();
    }
}
