/*
 * Sends a click on the attached view to the activity's onDateClick handler; the view argument is
 * not used.
 */
package com.ralmenix.smartcommunity.ui.myproperty.repair;

import android.view.View;

class AppointmentRepairThirdClickListener implements View.OnClickListener {
    private final AppointmentRepairActivity_ activity;

    AppointmentRepairThirdClickListener(AppointmentRepairActivity_ activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.onDateClick();
    }
}
