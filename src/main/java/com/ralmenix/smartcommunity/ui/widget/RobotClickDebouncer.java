/*
 * Debounces clicks for a RobotAnimationView: a click reaches robotListener.onRobotClick only when
 * more than 2000 ms have passed since the last accepted click, and lastClickTime starting at 0
 * lets the first click through.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.view.View;

import java.util.Calendar;

class RobotClickDebouncer implements View.OnClickListener {

    public static final int CLICK_INTERVAL_MS = 2 * 1000;

    final RobotAnimationView view;
    private long lastClickTime;

    RobotClickDebouncer(RobotAnimationView view) {
        this.view = view;
        this.lastClickTime = 0L;
    }

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > CLICK_INTERVAL_MS) {
            lastClickTime = currentTime;
            this.view.robotListener.onRobotClick();
        }
    }
}
