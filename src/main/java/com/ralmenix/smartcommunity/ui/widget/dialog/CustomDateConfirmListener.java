/*
 * On confirm, turns the three wheel positions into a year, month and day, hands them to the
 * builder's listener and dismisses the dialog. With no listener set, the dialog stays open.
 */
package com.ralmenix.smartcommunity.ui.widget.dialog;

import android.view.View;

import com.ralmenix.smartcommunity.ui.widget.dialog.wheelview.WheelView;

class CustomDateConfirmListener implements android.view.View.OnClickListener {
    final CustomDateDialog.Builder builder;
    final WheelView yearWheel;
    final WheelView monthWheel;
    final WheelView dayWheel;
    final CustomDateDialog dialog;

    CustomDateConfirmListener(CustomDateDialog.Builder builder, WheelView yearWheel, WheelView monthWheel, WheelView dayWheel, CustomDateDialog dialog)
    {
        this.builder = builder;
        this.yearWheel = yearWheel;
        this.monthWheel = monthWheel;
        this.dayWheel = dayWheel;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if(builder.listener != null) {
            // Wheel indexes are zero-based: the year is 1900 plus its index, and month and day are
            // their index plus one, e.g. month index 5 gives month 6.
            builder.listener.onDateSelected(yearWheel.getCurrentItem() + 1900, monthWheel.getCurrentItem() + 1, dayWheel.getCurrentItem() + 1);
            dialog.dismiss();
        }
    }
}
