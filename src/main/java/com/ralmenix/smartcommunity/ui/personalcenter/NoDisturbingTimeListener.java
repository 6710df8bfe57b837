/*
 * Writes the hour and minute picked in CustomTimeDialog into its TextView, each passed through
 * padTwoDigits and joined by a colon. It then calls scheduleSave, leaving the actual saving to the
 * activity.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.widget.TextView;

import com.ralmenix.smartcommunity.ui.widget.dialog.CustomTimeDialog;

class NoDisturbingTimeListener implements CustomTimeDialog.OnTimeSetListener {
    final NoDisturbingActivity activity;
    final TextView timeView;

    NoDisturbingTimeListener(NoDisturbingActivity activity, TextView timeView) {
        this.activity = activity;
        this.timeView = timeView;
    }

    @Override
    public void onTimeSet(int hourOfDay, int minute) {
        timeView.setText(NoDisturbingActivity.padTwoDigits(hourOfDay) + ":" + NoDisturbingActivity.padTwoDigits(minute));
        activity.scheduleSave();
    }
}
