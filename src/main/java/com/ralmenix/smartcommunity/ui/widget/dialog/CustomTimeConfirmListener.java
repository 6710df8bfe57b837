package com.ralmenix.smartcommunity.ui.widget.dialog;

import android.view.View;

import com.ralmenix.smartcommunity.ui.widget.dialog.wheelview.WheelView;

class CustomTimeConfirmListener implements android.view.View.OnClickListener {

    final CustomTimeDialog.Builder builder;
    final WheelView hourWheel;
    final WheelView minuteWheel;
    final CustomTimeDialog dialog;

    CustomTimeConfirmListener(CustomTimeDialog.Builder builder1, WheelView wheelview, WheelView wheelview1, CustomTimeDialog customtimedialog)
    {
        builder = builder1;
        hourWheel = wheelview;
        minuteWheel = wheelview1;
        dialog = customtimedialog;
    }

    @Override
    public void onClick(View view)
    {
        // Wheel indices are passed as they are, with no offset, unlike the date wheels' +1900 and
        // +1; the dialog then closes.
        builder.listener.onTimeSet(hourWheel.getCurrentItem(), minuteWheel.getCurrentItem());
        dialog.dismiss();
    }
}
