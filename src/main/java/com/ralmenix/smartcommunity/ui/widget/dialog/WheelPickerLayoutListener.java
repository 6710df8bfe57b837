/*
 * Sizes the time wheel once layout has measured the views. It derives a row height from the minute
 * label. From that height it sets the container and scroll view sizes and the starting scroll
 * offset of each wheel.
 */
package com.ralmenix.smartcommunity.ui.widget.dialog;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

class WheelPickerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final TimeWheelDialog dialog;

    WheelPickerLayoutListener(TimeWheelDialog timewheeldialog)
    {
        dialog = timewheeldialog;
    }

    @Override
    public void onGlobalLayout()
    {
        int i = dialog.minuteLabel.getHeight();
        TimeWheelDialog timewheeldialog = dialog;
        // Row height is the label height divided by 180 (at least 1 px), e.g. 540 px gives 3 px.
        timewheeldialog.itemHeight = timewheeldialog.itemHeight = Math.max(1, i / 180);
        // Unregistering after the first pass means the sizing runs only once, even though the new
        // layout params cause another layout.
        if(dialog.hourScroll.getViewTreeObserver().isAlive())
            dialog.hourScroll.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        
        // Show three rows per wheel and scroll to the initial hour and minute
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(-1, dialog.itemHeight * 3 + dialog.arrowUp.getHeight() * 2);
        dialog.wheelContainer.setLayoutParams(layoutparams);
        LinearLayout.LayoutParams layoutparams1 = new LinearLayout.LayoutParams(dialog.minuteLabel.getWidth(), dialog.itemHeight * 3);
        dialog.hourScroll.setLayoutParams(layoutparams1);
        LinearLayout.LayoutParams layoutparams2 = new LinearLayout.LayoutParams(dialog.minuteLabel.getWidth(), dialog.itemHeight * 3);
        dialog.minuteScroll.setLayoutParams(layoutparams2);
        // The offset rows are added before scaling, e.g. initialHour 5 with itemHeight 3 scrolls
        // to (5 + 23) * 3 = 84 px.
        dialog.hourScroll.scrollTo(0, (dialog.initialHour + 23) * dialog.itemHeight);
        dialog.minuteScroll.scrollTo(0, (dialog.initialMinute + 59) * dialog.itemHeight);
    }
}
