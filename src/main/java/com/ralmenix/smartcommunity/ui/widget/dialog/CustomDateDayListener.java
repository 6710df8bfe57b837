/*
 * Keeps the builder's selectedDay in step with the day wheel, so the month and year listeners can
 * clamp it when the month gets shorter.
 */
package com.ralmenix.smartcommunity.ui.widget.dialog;

import com.ralmenix.smartcommunity.ui.widget.dialog.wheelview.OnWheelChangedListener;
import com.ralmenix.smartcommunity.ui.widget.dialog.wheelview.WheelView;

class CustomDateDayListener implements OnWheelChangedListener {

    final CustomDateDialog.Builder builder;

    CustomDateDayListener(CustomDateDialog.Builder builder)
    {
        this.builder = builder;
    }

    @Override
    public void onChanged(WheelView wheelview, int oldValue, int newValue)
    {
        builder.selectedDay = newValue + 1;
    }
}
