/*
 * Validates an appointment date chosen in the custom date dialog and shows it with its weekday.
 * The date is converted with RepairComplaintHelper.toDateInt and compared with the activity's
 * selectedDate. A smaller value triggers a toast and leaves dateText unchanged.
 */
package com.ralmenix.smartcommunity.ui.myproperty.repair;

import android.widget.Toast;

import com.ralmenix.smartcommunity.controller.RepairComplaintHelper;
import com.ralmenix.smartcommunity.ui.widget.dialog.CustomDateDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

class CustomDateSetListener implements CustomDateDialog.OnDateSelectedListener {

    final AppointmentRepairActivity activity;

    CustomDateSetListener(AppointmentRepairActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(int year, int monthOfYear, int dayOfMonth) {
        int dateInt = RepairComplaintHelper.toDateInt(activity.mContext, year, monthOfYear, dayOfMonth);
        if (dateInt >= activity.selectedDate) {
            String monthString = RepairComplaintHelper.padTwoDigits(monthOfYear);
            String dayString = RepairComplaintHelper.padTwoDigits(dayOfMonth);
            Calendar c = Calendar.getInstance();
            c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
            // monthOfYear arrives 1-based: it is padded for display as is, but Calendar months are
            // 0-based, so 3 becomes 2 here.
            c.set(year, monthOfYear - 1, dayOfMonth);
            String[] mDays = new String[]{"星期日", "星期一", "星期二",
                    "星期三", "星期四", "星期五", "星期六"};
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and mDays starts at Sunday;
            // Wednesday gives 4 - 1 = 3, which selects "星期三".
            int dayOfWeek = c.get(Calendar.DAY_OF_WEEK) - 1;
            if (dayOfWeek < 0) {
                dayOfWeek = 0;
            }
            // The text is year-MM-dd, a space, and the weekday name; CustomTimeSetListener later
            // takes the part before the first space as the date.
            activity.dateText.setText(year + "-" + monthString + "-" + dayString + " " + mDays[dayOfWeek]);
        } else {
            Toast.makeText(activity.mContext, "预约时间不能小于今天！", Toast.LENGTH_LONG).show();
        }
    }
}
