/*
 * Dialog button handler that only dismisses the activity's dialog field via
 * BaseActivity.dismissCustomDialog; both the passed dialog and button index are ignored.
 */
package com.ralmenix.smartcommunity.ui.myproperty.repair;

import android.content.DialogInterface;

import com.ralmenix.smartcommunity.ui.BaseActivity;

class DismissAppointmentRepairDialogListener implements DialogInterface.OnClickListener {
    final AppointmentRepairActivity activity;

    DismissAppointmentRepairDialogListener(AppointmentRepairActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BaseActivity.dismissCustomDialog(activity.dialog);
    }
}
