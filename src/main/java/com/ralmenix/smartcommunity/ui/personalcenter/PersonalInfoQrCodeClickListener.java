package com.ralmenix.smartcommunity.ui.personalcenter;

import android.view.View;

/**
 * Any click on the bound view runs openQrCode; the view argument is unused.
 */
class PersonalInfoQrCodeClickListener implements View.OnClickListener{
    final PersonalInformationActivity_ activity;
    PersonalInfoQrCodeClickListener(PersonalInformationActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.openQrCode();
    }
}
