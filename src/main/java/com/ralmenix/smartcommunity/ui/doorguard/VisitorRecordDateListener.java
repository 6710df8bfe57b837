package com.ralmenix.smartcommunity.ui.doorguard;

import com.ralmenix.smartcommunity.ui.widget.dialog.CustomDateDialog;

/**
 * Turns the picked date into the shared filter text and label, then reloads the records.
 */
class VisitorRecordDateListener implements CustomDateDialog.OnDateSelectedListener {
    final VisitorRecordActivity activity;

    VisitorRecordDateListener(VisitorRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(int year, int month, int day) {
        // all zero means no date filter
        if (year + month + day > 0) {
            // Pads month and day to two digits, so 3 and 5 become "03" and "05", while 10 and
            // above stay as they are.
            VisitorRecordActivity.timeFilter = year + "/" + (month <= 9 ? "0" + month : String.valueOf(month)) + "/"
                    + (day <= 9 ? "0" + day : String.valueOf(day));
        } else {
            // Label used when there is no date filter.
            VisitorRecordActivity.timeFilter = "全部时间";
        }
        VisitorRecordActivity.dateText.setText(VisitorRecordActivity.timeFilter);
        // Reloads only after timeFilter is set, so the reload sees the new filter.
        activity.refreshAll();
    }
}
