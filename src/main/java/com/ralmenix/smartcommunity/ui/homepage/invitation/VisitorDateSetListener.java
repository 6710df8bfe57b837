/*
 * Checks a date picked for the start or end field of a visitor invitation and writes it into that
 * field only if it passes. viewId selects the field and its checks; any other id does nothing. The
 * date is built as year-month-day with month and day padded to two digits, so month 3 and day 5
 * give 03 and 05.
 */
package com.ralmenix.smartcommunity.ui.homepage.invitation;

import android.widget.Toast;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.widget.dialog.CustomDateDialog;
import com.ralmenix.smartcommunity.util.DateUtil;
import com.ralmenix.smartcommunity.util.DebugLog;

class VisitorDateSetListener implements CustomDateDialog.OnDateSelectedListener {

    final InvitationVisitorActivity activity;
    final int viewId;

    VisitorDateSetListener(InvitationVisitorActivity activity, int viewId) {
        this.activity = activity;
        this.viewId = viewId;
    }

    @Override
    public void onDateSelected(int year, int month, int day) {
        String date = String.format("%d-%02d-%02d", year, month, day);

        DebugLog.error("DatePickerDialog", date);
        if (viewId == R.id.startTime_tv) {
            // A negative day count, measured from today's date, rejects the new
            // start date.
            int value = activity.daysBetween(DateUtil.formatDate(System.currentTimeMillis()), date);
            DebugLog.error("DatePickerDialog", "" + value);
            if (value < 0) {
                Toast.makeText(activity, "开始日期不能小于当前日期", Toast.LENGTH_LONG).show();
            } else {
                activity.startTimeTv.setText(date);
            }
        } else if (viewId == R.id.endTime_tv) {
            // The end date is measured from the start field's text: counts from 0 to 3 are
            // accepted, so an end four days after the start (count 4) is rejected.
            int value = activity.daysBetween("" + activity.startTimeTv.getText(), date);
            if (value < 0) {
                Toast.makeText(activity, "结束日期不能小于开始日期", Toast.LENGTH_LONG).show();
            } else if (value > 3) {
                Toast.makeText(activity, "邀请时间不能大于3天", Toast.LENGTH_LONG).show();
            } else {
                activity.endTimeTv.setText(date);
                // The label is recomputed from both fields, which now hold the accepted dates, so
                // choosing the start date again shows 共0天.
                activity.dayTv.setText("共" + activity.daysBetween("" + activity.startTimeTv.getText(), "" + activity.endTimeTv.getText()) + "天");
            }
        }

    }
}
