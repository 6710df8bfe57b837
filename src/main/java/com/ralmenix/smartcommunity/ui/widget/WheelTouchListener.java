package com.ralmenix.smartcommunity.ui.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * On release, starts polling the touched column until its scroll settles. The message what is 1
 * for the hour column and 2 for the minute column.
 */
class WheelTouchListener implements View.OnTouchListener {

    final TimeWheel wheel;

    WheelTouchListener(TimeWheel wheel) {
        this.wheel = wheel;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int type = v == wheel.hourScroll ? 1 : 2;
            wheel.scrollHandler.sendMessageDelayed(wheel.scrollHandler.obtainMessage(type, v), 50L);
        }
        return false;
    }
}
