/*
 * Shows an hour-and-minute picker built from two ScrollViews and two TextViews, each text filled
 * with three back-to-back copies of the two-digit values (00–23 and 00–59). A shared touch
 * listener and WheelScrollHandler watch the scrolling. Once it stops, scrollToValue snaps to a
 * row, jumps back toward the middle copy when the view nears either end so the wheel seems
 * endless, and updates hour or minute. The layout is inflated and wired in the constructor but
 * becomes the dialog's content only in onCreate. Package-visible fields such as scrollY,
 * scrollType and itemHeight are the state shared with those helper classes.
 */
package com.ralmenix.smartcommunity.ui.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;

@SuppressLint("HandlerLeak")
public class TimeWheelDialog extends Dialog {
    public interface OnConfirmListener {
        void onConfirm();
    }

    private TextView hourLabel;
    TextView minuteLabel;
    ScrollView hourScroll, minuteScroll;
    private Button confirmButton;
    TextView arrowUp;
    private int hour;
    private int minute;
    private OnConfirmListener confirmListener;

    /**
     * 1 selects the hour branch and 2 the minute branch in scrollToValue; any other value changes
     * nothing there.
     */
    int scrollType;
    int initialHour;
    int initialMinute;
    /**
     * Last scroll offset seen; WheelScrollHandler compares it with the live offset to tell when
     * scrolling has stopped.
     */
    int scrollY; // 竖直方向的滑动距离
    LinearLayout wheelContainer;
    /**
     * Pixel height of one value row. scrollToValue and WheelScrollHandler divide by it, so it must
     * be non-zero before any scroll is handled.
     */
    int itemHeight;

    /**
     * One instance is shared by both scroll views.
     */
    private View.OnTouchListener touchListener = new ScrollTouchListener(this);
    Handler scrollHandler = new WheelScrollHandler(this);

    private View contentView;

    public TimeWheelDialog(Context context, int initialHour, int initialMinute) {
        super(context, R.style.CustomerDateDialog);
        // Inflated here rather than in onCreate so init can look up the views during construction;
        // setContentView waits for onCreate.
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_time, null);
        init(context, initialHour, initialMinute);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
    }

    private void fillMinutes(TextView tv) {
        StringBuffer minutes = new StringBuffer();

        // 显示3组数据
        for (int j = 0; j < 3; j++) {
            for (int i = 0; i < 60; i++) {
                // Values up to 9 get a leading zero, so 7 becomes 07. The three passes give 180
                // entries, letting the wheel run past 59 into the 00 of the next copy.
                if (i <= 9) {
                    minutes.append("0" + i);
                } else {
                    minutes.append("" + i);
                }
            }
        }

        tv.setText(minutes);
    }

    public int getMinute() {
        return minute;
    }

    private void init(Context context, int initialHour, int initialMinute) {
        hourLabel = (TextView) contentView.findViewById(R.id.tv01);
        minuteLabel = (TextView) contentView.findViewById(R.id.tv02);
        hourScroll = (ScrollView) contentView.findViewById(R.id.sv01);
        minuteScroll = (ScrollView) contentView.findViewById(R.id.sv02);
        confirmButton = (Button) contentView.findViewById(R.id.setBtn);
        arrowUp = (TextView) contentView.findViewById(R.id.arrow_up);
        this.initialHour = initialHour;
        this.initialMinute = initialMinute;
        // hour and minute start at the given values and only change in scrollToValue.
        hour = this.initialHour;
        minute = this.initialMinute;
        wheelContainer = (LinearLayout) contentView.findViewById(R.id.ll_time_wheel);

        fillHours(hourLabel);
        fillMinutes(minuteLabel);

        hourScroll.setOnTouchListener(touchListener);
        minuteScroll.setOnTouchListener(touchListener);

        hourScroll.getViewTreeObserver().addOnGlobalLayoutListener(new WheelPickerLayoutListener(this));
        confirmButton.setOnClickListener(new WheelPickerCancelListener(this));
    }

    /**
     * Changing initialMinute or initialHour after construction does not move minute or hour, which
     * init has already copied.
     */
    public void setInitialMinute(int initialMinute) {
        this.initialMinute = initialMinute;
    }

    public int getHour() {
        return hour;
    }

    void scrollToValue(int scrollY, ScrollView scrollView, int scrollType) {
        if (scrollType == 1) {
            // 24小时
            if (scrollY <= 23 * itemHeight) {
                // 处于顶端，
                scrollY += 24 * itemHeight;
                // Jumps without animation; the shift is exactly one full copy of 24 rows, so the
                // same digits stay in view, while mid-range targets scroll smoothly instead.
                scrollView.scrollTo(0, scrollY);
            } else if (scrollY >= 48 * itemHeight) {
                // 处于底端
                scrollY -= 24 * itemHeight;
                scrollView.scrollTo(0, scrollY);
            } else {
                scrollView.smoothScrollTo(0, scrollY);
            }
            // The row is offset by 23 and wrapped to 0–23. With itemHeight 100, scrollY 2000 (row
            // 20) is first moved to 4400 (row 44), giving (44 - 23) % 24 = 21; row 47 gives 0.
            hour = (scrollY / itemHeight - 23) % 24;
        } else if (scrollType == 2) {
            // 60分钟
            if (scrollY <= 57 * itemHeight) {
                // 处于顶端
                scrollY += 60 * itemHeight;
                // Same jump by one full copy, here 60 rows, for the minute wheel.
                scrollView.scrollTo(0, scrollY);
            } else if (scrollY >= 120 * itemHeight) {
                // 处于底端
                scrollY -= 60 * itemHeight;
                scrollView.scrollTo(0, scrollY);
            } else {
                scrollView.smoothScrollTo(0, scrollY);
            }
            // Row modulo 60 plus one, with 60 mapped to 0: row 70 gives 11, row 59 gives 0 and row
            // 58 gives 59.
            minute = scrollY / itemHeight % 60 + 1 != 60 ? scrollY / itemHeight % 60 + 1 : 0;
        }
    }

    public void setInitialHour(int initialHour) {
        this.initialHour = initialHour;
    }

    private void fillHours(TextView tv) {
        StringBuffer hours = new StringBuffer();

        // 显示3组数据
        for (int j = 0; j < 3; j++) {
            // Same zero-padding as the minutes; three passes of 24 give 72 entries.
            for (int i = 0; i < 24; i++) {
                if (i <= 9) {
                    hours.append("0" + i);
                } else {
                    hours.append("" + i);
                }
            }
        }

        tv.setText(hours);
    }

    public void setConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * Does nothing when no listener is set. The callback carries no values; the hour and minute
     * are available through getHour and getMinute.
     */
    public void confirm() {
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
    }
}
