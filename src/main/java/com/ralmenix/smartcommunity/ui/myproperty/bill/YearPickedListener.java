/*
 * Applies a year picked in the date dialog, ignoring month and day.
 */
package com.ralmenix.smartcommunity.ui.myproperty.bill;

import com.ralmenix.smartcommunity.ui.widget.dialog.CustomDateDialog;

class YearPickedListener implements CustomDateDialog.OnDateSelectedListener{
    final BillServiceActivity activity;

    YearPickedListener(BillServiceActivity a){
        activity = a;
    }
    @Override
    public void onDateSelected(int year, int monthOfYear, int dayOfMonth) {
        // Set before querying so that this year's reply matches currentYear and is shown, while
        // replies for earlier picks are dropped.
        activity.currentYear = year;
        activity.tvFeeList.setText(""+ activity.currentYear);
        activity.queryFeeByYear(String.valueOf(activity.currentYear));
    }
}
