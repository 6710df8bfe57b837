/*
 * Validates a chosen appointment time against the date already shown. If the time is accepted, it
 * is displayed as zero-padded HH:mm; otherwise a toast is shown.
 */
package com.ralmenix.smartcommunity.ui.myproperty.repair;

import android.widget.Toast;

import com.ralmenix.smartcommunity.controller.RepairComplaintHelper;
import com.ralmenix.smartcommunity.ui.widget.dialog.CustomTimeDialog;

class CustomTimeSetListener implements CustomTimeDialog.OnTimeSetListener {

    final AppointmentRepairActivity activity;

    CustomTimeSetListener(AppointmentRepairActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSet(int hourOfDay, int minute) {
        // The time is appended unpadded to the date token, so hour 9 and minute 5 produce "<date>
        // 9:5".
        String selectDate = activity.dateText.getText().toString().split(" ")[0] + " " + hourOfDay + ":" + minute;
        // Whether RepairComplaintHelper.isDateTimeBefore with arguments 0 and 58 returns true
        // decides acceptance; on rejection the toast asks for a time more than one hour ahead.
        if (RepairComplaintHelper.isDateTimeBefore(selectDate, 0, 58)) {
            String hour = RepairComplaintHelper.padTwoDigits(hourOfDay);
            String min = RepairComplaintHelper.padTwoDigits(minute);
            activity.timeText.setText(hour + ":" + min);
        } else {
            Toast.makeText(activity.mContext, "预约时间要大于1小时！", Toast.LENGTH_SHORT).show();
        }
    }
}
