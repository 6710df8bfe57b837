package com.ralmenix.smartcommunity.ui.widget;

import android.view.View;

/**
 * The wheel is closed by the confirm button; the chosen time stays in selectedHour and
 * selectedMinute.
 */
class ConfirmClickListener implements View.OnClickListener {

    final TimeWheel wheel;

    ConfirmClickListener(TimeWheel wheel) {
        this.wheel = wheel;
    }

    @Override
    public void onClick(View v) {
        wheel.setVisibility(View.GONE);
    }
}
