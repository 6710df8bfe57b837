/*
 * Dialog button handler that closes the dialog, then asks the detail screen's presenter to save
 * its terminal. It passes the household serial and the shown device's serial, big type and sub
 * type, all read from the activity when the button is pressed.
 */
package com.ralmenix.smartcommunity.ui.intelligentdevice;

import android.content.DialogInterface;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final IntelligentDeviceDetailActivity activity;

    ConfirmDeleteListener(IntelligentDeviceDetailActivity intelligentDeviceDetailActivity)
    {
        this.activity = intelligentDeviceDetailActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        activity.presenter.saveTerminal(activity.householdSerial,activity.device.getTerminalSerial(),activity.device.getTerminalBigType(),activity.device.getTerminalSubType());
    }
}
