/*
 * Time-dialog callback for NoDisturbPstnActivity. It writes the picked hour and minute into the
 * given field as the two padTwoDigits results joined by a colon, then calls scheduleSubmit so the
 * activity can send the new time.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.widget.EditText;

import com.ralmenix.smartcommunity.ui.widget.dialog.CustomTimeDialog;

class TimeSetListener implements CustomTimeDialog.OnTimeSetListener {
    final NoDisturbPstnActivity activity;
    final EditText text;

    TimeSetListener(NoDisturbPstnActivity activity, EditText text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onTimeSet(int beginHour, int beginMinute) {
        this.text.setText(
                NoDisturbPstnActivity.padTwoDigits(beginHour)
                        + ":"
                        + NoDisturbPstnActivity.padTwoDigits(beginMinute));
        this.activity.scheduleSubmit();
    }
}
