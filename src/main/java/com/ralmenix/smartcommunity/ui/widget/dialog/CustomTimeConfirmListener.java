/*
 * On confirm, reports the hour and minute wheel positions to the builder's listener and then
 * dismisses the dialog.
 */
package com.ralmenix.smartcommunity.ui.widget.dialog;

import android.view.View;

import com.ralmenix.smartcommunity.ui.widget.dialog.wheelview.WheelView;

class CustomTimeConfirmListener implements android.view.View.OnClickListener {

    final CustomTimeDialog.Builder builder;
    final WheelView hourWheel;
    final WheelView minuteWheel;
    final CustomTimeDialog dialog;

    CustomTimeConfirmListener(CustomTimeDialog.Builder builder, WheelView hourWheel, WheelView minuteWheel, CustomTimeDialog dialog)
    {
        this.builder = builder;
        this.hourWheel = hourWheel;
        this.minuteWheel = minuteWheel;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        // The indexes are passed unchanged, with no offset, unlike the date dialog's year, month
        // and day.
        builder.listener.onTimeSet(hourWheel.getCurrentItem(), minuteWheel.getCurrentItem());
        dialog.dismiss();
    }
}
