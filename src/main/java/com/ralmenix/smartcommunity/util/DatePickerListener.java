/*
 * Writes the date picked in the dialog back to the views held by its DatePickerClickListener,
 * turning the picker's 0-based month into a 1-based one.
 */
package com.ralmenix.smartcommunity.util;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

class DatePickerListener implements DatePickerDialog.OnDateSetListener {

    final DatePickerClickListener owner;

    DatePickerListener(DatePickerClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        if (null != owner.startDateView) {
            // Month and day are zero-padded while the year is not, so picker month 0 and day 5
            // print as 01 and 05.
            owner.startDateView.setText(String.format("%1$d-%2$02d-%3$02d", year, month + 1, day));
        }
        if (null != owner.yearView) {
            owner.yearView.setText(String.format("%1$d", year));
        }
        if (null != owner.monthView) {
            owner.monthView.setText(String.format("%1$02d", month + 1));
        }
        if (null != owner.dayView) {
            owner.dayView.setText(String.format("%1$02d", day));
        }
    }
}
