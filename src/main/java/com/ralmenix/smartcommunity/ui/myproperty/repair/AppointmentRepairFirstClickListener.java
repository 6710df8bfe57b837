/*
 * Forwards a click on whatever view it is attached to into the activity's onTimeClick handler,
 * ignoring the view.
 */
package com.ralmenix.smartcommunity.ui.myproperty.repair;

import android.view.View;

class AppointmentRepairFirstClickListener implements View.OnClickListener {

    private final AppointmentRepairActivity_ activity;

    AppointmentRepairFirstClickListener(AppointmentRepairActivity_ activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.onTimeClick();
    }
}
