/*
 * Routes a view click to the activity's onSubmitClick method; the clicked view is ignored, so one
 * instance could serve several views.
 */
package com.ralmenix.smartcommunity.ui.myproperty.repair;

import android.view.View;

class AppointmentRepairSecondClickListener implements View.OnClickListener {
    private final AppointmentRepairActivity_ activity;

    AppointmentRepairSecondClickListener(AppointmentRepairActivity_ activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.onSubmitClick();
    }
}
