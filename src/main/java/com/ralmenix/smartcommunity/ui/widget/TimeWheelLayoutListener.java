/*
 * Once the minute view has been laid out, derives an item height from it and sizes the wheel
 * container and both scroll views to show three items. It then scrolls each wheel to its initial
 * hour and minute. After its first call it unregisters itself from hourScroll's view tree
 * observer, as long as that observer is still alive.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

class TimeWheelLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final TimeWheel wheel;

    TimeWheelLayoutListener(final TimeWheel wheel) {
        this.wheel = wheel;
    }

    @Override
    public void onGlobalLayout() {
        int scrollHeight = wheel.minuteView.getHeight();
        // Integer division, so a 9050-pixel view gives an item height of 50.
        wheel.itemHeight = scrollHeight / 180;
        if (wheel.hourScroll.getViewTreeObserver().isAlive()) {
            wheel.hourScroll.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                wheel.itemHeight * 3 + wheel.arrowUp.getHeight() * 2);
        wheel.wheelLayout.setLayoutParams(ll);

        LinearLayout.LayoutParams dayLp = new LinearLayout.LayoutParams(wheel.minuteView.getWidth(),
                wheel.itemHeight * 3);
        wheel.hourScroll.setLayoutParams(dayLp);

        LinearLayout.LayoutParams timeLp = new LinearLayout.LayoutParams(wheel.minuteView.getWidth(),
                wheel.itemHeight * 3);
        wheel.minuteScroll.setLayoutParams(timeLp);

        // scroll both wheels to the initial time
        wheel.hourScroll.scrollTo(0, (wheel.initialHour + 23) * wheel.itemHeight);
        // For example, with an item height of 50 and an initialMinute of 0, the minute wheel
        // scrolls to 59 * 50 = 2950.
        wheel.minuteScroll.scrollTo(0, (wheel.initialMinute + 59) * wheel.itemHeight);
    }
}
