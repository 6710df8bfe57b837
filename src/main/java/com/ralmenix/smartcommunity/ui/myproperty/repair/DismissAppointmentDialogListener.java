/*
 * Closes the activity's dialog field through BaseActivity.dismissCustomDialog when any button of
 * the dialog it is registered on is clicked; which button it was is ignored.
 */
package com.ralmenix.smartcommunity.ui.myproperty.repair;

import android.content.DialogInterface;

import com.ralmenix.smartcommunity.ui.BaseActivity;

class DismissAppointmentDialogListener implements DialogInterface.OnClickListener {

    private final AppointmentRepairActivity activity;

    DismissAppointmentDialogListener(AppointmentRepairActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BaseActivity.dismissCustomDialog(activity.dialog);
    }
}
