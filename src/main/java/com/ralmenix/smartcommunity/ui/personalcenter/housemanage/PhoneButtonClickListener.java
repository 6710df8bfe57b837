/*
 * Click listener for the phone-bind entry; it hands the clicked view to clickListener, which
 * switches on the view id.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.housemanage;

import android.view.View;

class PhoneButtonClickListener implements View.OnClickListener {
    final CloudIntercomActivity_ activity;

    PhoneButtonClickListener(CloudIntercomActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.clickListener(view);
    }
}
