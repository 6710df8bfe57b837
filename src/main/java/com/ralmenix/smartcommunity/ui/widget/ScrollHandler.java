package com.ralmenix.smartcommunity.ui.widget;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.ScrollView;

/**
 * Polls a column every 50 ms; once its position stops changing it snaps to the nearest row.
 */
class ScrollHandler extends Handler {

    final TimeWheel wheel;

    ScrollHandler(TimeWheel wheel) {
        this.wheel = wheel;
    }

    @Override
    @SuppressLint({"HandlerLeak"})
    public void handleMessage(Message message) {
        ScrollView scrollView = (ScrollView) message.obj;
        int last = message.what == 1 ? wheel.hourOffset : wheel.minuteOffset;
        int scrollY = scrollView.getScrollY();
        if (last == scrollY) {
            int row = scrollY / wheel.itemHeight;
            // A remainder past half a row rounds up.
            if (scrollY % wheel.itemHeight > wheel.itemHeight / 2) {
                row++;
            }
            wheel.snapScroll(row * wheel.itemHeight, scrollView, message.what);
        } else {
            if (message.what == 1) {
                wheel.hourOffset = scrollY;
            } else {
                wheel.minuteOffset = scrollY;
            }
            sendMessageDelayed(obtainMessage(message.what, scrollView), 50L);
        }
    }
}
