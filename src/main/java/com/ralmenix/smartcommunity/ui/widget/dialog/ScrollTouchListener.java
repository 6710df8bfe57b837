package com.ralmenix.smartcommunity.ui.widget.dialog;

import android.view.MotionEvent;
import android.view.View;

/**
 * On release, records which column was scrolled (1 hour, 2 minute) and lets WheelScrollHandler
 * poll it until it settles.
 */
class ScrollTouchListener implements View.OnTouchListener {

    final TimeWheelDialog dialog;

    ScrollTouchListener(TimeWheelDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            dialog.scrollType = v == dialog.hourScroll ? 1 : 2;
            dialog.scrollHandler.sendMessageDelayed(dialog.scrollHandler.obtainMessage(0, v), 50L);
        }
        return false;
    }
}
