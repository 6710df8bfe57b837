/*
 * Hour and minute picker made of two scroll views, each holding one text view with the two-digit
 * values written out three times. Touches, scroll messages, layout and the confirm button are
 * handled by WheelTouchListener, ScrollHandler, TimeWheelLayoutListener and ConfirmClickListener,
 * which get this view and share its package-private fields. snapScroll keeps each wheel in its
 * middle copy by jumping a full cycle, so it scrolls without end, and turns the position into
 * selectedHour or selectedMinute.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.util.DebugLog;

@SuppressLint("HandlerLeak")
public class TimeWheel extends LinearLayout {

    LinearLayout wheelLayout;
    ScrollView hourScroll;
    private TextView hourView;
    TextView minuteView;
    ScrollView minuteScroll;
    TextView arrowUp;
    private Button confirmButton;
    int itemHeight;
    int initialHour;
    int initialMinute;
    int hourOffset;
    int minuteOffset;
    int selectedHour;
    int selectedMinute;
    String tag = "TEST";

    private View.OnTouchListener touchListener = new WheelTouchListener(this);
    Handler scrollHandler = new ScrollHandler(this);

    public TimeWheel(Context context) {
        super(context);
    }

    /**
     * Only this constructor inflates the layout; the one-argument constructor leaves all the child
     * views null.
     */
    public TimeWheel(Context context, int currentHour, int currentMinute) {
        this(context);
        inflate(context, R.layout.dialog_time, this);
        hourView = (TextView) findViewById(R.id.tv01);
        minuteView = (TextView) findViewById(R.id.tv02);
        hourScroll = (ScrollView) findViewById(R.id.sv01);
        minuteScroll = (ScrollView) findViewById(R.id.sv02);
        confirmButton = (Button) findViewById(R.id.setBtn);
        arrowUp = (TextView) findViewById(R.id.arrow_up);
        initialHour = currentHour;
        initialMinute = currentMinute;
        selectedHour = initialHour;
        selectedMinute = initialMinute;
        wheelLayout = (LinearLayout) findViewById(R.id.ll_time_wheel);
        fillHours(hourView);
        fillMinutes(minuteView);
        hourScroll.setOnTouchListener(touchListener);
        minuteScroll.setOnTouchListener(touchListener);
        hourScroll.getViewTreeObserver().addOnGlobalLayoutListener(new TimeWheelLayoutListener(this));
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
    }

    /**
     * Changes only initialHour; selectedHour and the scroll position are not touched.
     */
    public void setHour(int hour) {
        initialHour = hour;
    }

    public void setMinute(int minute) {
        initialMinute = minute;
    }

    private void fillHours(TextView wv01) {

        StringBuffer buffer = new StringBuffer();
        // Three copies of 00 to 23 with no separator, 72 values in one string.
        for (int j = 0; j < 3; j++) {
            for (int k = 0; k < 24; k++) {
                if (k <= 9) {
                    buffer.append("0" + k);
                } else {
                    buffer.append("" + k);
                }

            }

        }
        wv01.setText(buffer);
    }

    private void fillMinutes(TextView wv02) {

        StringBuffer buffer = new StringBuffer();

        // Three copies of 00 to 59, 180 values.
        for (int j = 0; j < 3; j++) {

            for (int k = 0; k < 60; k++) {

                if (k <= 9) {
                    buffer.append("0" + k);
                } else {
                    buffer.append("" + k);
                }
            }

        }

        wv02.setText(buffer);
    }

    // Jumps back into the middle copy of the repeated numbers so the wheel can scroll endlessly
    final void snapScroll(int event_y, ScrollView s, int H_or_M) {
        // itemHeight must be nonzero before this runs, as it is divided by; a type other than 1 or
        // 2 only logs.
        DebugLog.info(tag, "position == " + event_y);
        if (H_or_M == 1) {
            // Hours: at row 23 or earlier the position moves down one 24-row cycle, at row 48 or
            // later up one, both without animation; otherwise it scrolls smoothly. With itemHeight
            // 40 and event_y 400 (row 10), it jumps to 1360, row 34, and (34 - 23) % 24 gives 11.
            if (event_y <= itemHeight * 23) {
                event_y += itemHeight * 24;
                s.scrollTo(0, event_y);
            } else if (event_y >= itemHeight * 48) {
                event_y -= itemHeight * 24;
                s.scrollTo(0, event_y);
            } else {
                s.smoothScrollTo(0, event_y);
            }
            selectedHour = (((event_y / itemHeight)) - 23) % 24;
        } else if (H_or_M == 2) {
            if (event_y <= itemHeight * 57) {
                event_y += itemHeight * 60;
                s.scrollTo(0, event_y);
            } else if (event_y >= itemHeight * 120) {
                event_y -= itemHeight * 60;
                s.scrollTo(0, event_y);
            } else {
                s.smoothScrollTo(0, event_y);
            }
            // For example, with itemHeight 40 and event_y 3600: row 90, then (90 + 1) % 60 = 31.
            selectedMinute = ((event_y / itemHeight) + 1) % 60;
        }
    }
}
