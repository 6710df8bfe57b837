/*
 * Builds a bottom-anchored year/month/day wheel picker. The Builder takes a starting year, a
 * zero-based month and a one-based day, plus flags for which wheels and whether a header to show.
 * create sizes the day wheel to that month's length, using the Gregorian leap-year rule for
 * February. It then attaches changing listeners to the wheels that receive the builder, both
 * month-length tables and the neighbouring wheels. Confirm, cancel and header-reset clicks go to
 * listener objects given the builder and the dialog, and OnDateSelectedListener sits in a
 * package-visible field those listeners can reach.
 */
package com.ralmenix.smartcommunity.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.widget.dialog.wheelview.NumericWheelAdapter;
import com.ralmenix.smartcommunity.ui.widget.dialog.wheelview.WheelView;

import java.util.Arrays;
import java.util.List;

public class CustomDateDialog extends Dialog {
    private static final String TAG = "CustomDateDialog";

    public CustomDateDialog(Context context) {
        super(context);
    }

    public CustomDateDialog(Context context, int theme) {
        super(context, theme);
    }

    public interface OnDateSelectedListener {
        public void onDateSelected(int year, int month, int day);
    }

    public static class Builder {
        private Context context;
        OnDateSelectedListener listener = null;
        /**
         * create turns these into wheel indexes: year - 1900, month as is, and day - 1. So the
         * year should be in 1900–2100, the month 0–11 (0 = January) and the day at least 1.
         */
        private int year = 0;
        private int month = 0;
        private int day = 0;
        private boolean showYear = true;
        private boolean showMonth = true;
        private boolean showDay = true;
        private String title;
        /**
         * Bounds of the year wheel; a year's index is year - minYear, e.g. 2024 gives 124.
         */
        final int minYear = 1900;
        final int maxYear = 2100;
        /**
         * The header stays hidden unless setShowHead(true) is called.
         */
        private boolean showHead = false;
        /**
         * After create this holds the chosen day of the opening month, 1-based.
         */
        int selectedDay;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setYear(int year) {
            this.year = year;
            return this;
        }

        public Builder setShowYear(boolean show) {
            showYear = show;
            return this;
        }

        public Builder setMonth(int month) {
            this.month = month;
            return this;
        }

        public Builder setShowMonth(boolean show) {
            showMonth = show;
            return this;
        }

        public Builder setDay(int day) {
            this.day = day;
            return this;
        }

        public Builder setShowDay(boolean show) {
            showDay = show;
            return this;
        }

        public void setShowHead(boolean show) {
            this.showHead = show;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * The first listener set wins; later calls are ignored while one is held.
         */
        public void setListener(OnDateSelectedListener listener) {
            if (this.listener == null) {
                this.listener = listener;
            }
        }

        public CustomDateDialog create() {
            final CustomDateDialog dialog = new CustomDateDialog(context, R.style.Dialog);
            // Reset on every create, then set to the configured day once the day wheel is built.
            selectedDay = 0;
            // One-based month numbers as strings: the 31-day months and the 30-day months.
            // February is the only month in neither list.
            List<String> list_big = Arrays.asList("1", "3", "5", "7", "8", "10", "12");
            List<String> list_little = Arrays.asList("4", "6", "9", "11");
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.date_picker_layout, null);

            WheelView year = (WheelView) layout.findViewById(R.id.year);
            NumericWheelAdapter dateNumericAdapter1 = new NumericWheelAdapter(minYear, maxYear);
            year.setAdapter(dateNumericAdapter1);
            year.setCyclic(true);
            year.setCurrentItem(this.year - minYear);

            WheelView month = (WheelView) layout.findViewById(R.id.month);
            NumericWheelAdapter dateNumericAdapter2 = new NumericWheelAdapter(1, 12);
            month.setAdapter(dateNumericAdapter2);
            month.setCyclic(true);
            // The month is a zero-based index into an adapter starting at 1, so month 1 shows 2.
            month.setCurrentItem(this.month);
            WheelView day = (WheelView) layout.findViewById(R.id.day);
            day.setCyclic(true);

            NumericWheelAdapter dateNumericAdapter3;
            // Converts to the one-based month to pick the day range; e.g. month 3 becomes "4",
            // which is in list_little, so the days run 1 to 30.
            if (list_big.contains(String.valueOf(this.month + 1))) {
                dateNumericAdapter3 = new NumericWheelAdapter(1, 31);
                day.setAdapter(dateNumericAdapter3);
            } else if (list_little.contains(String.valueOf(this.month + 1))) {
                dateNumericAdapter3 = new NumericWheelAdapter(1, 30);
                day.setAdapter(dateNumericAdapter3);
            } else {
                // Gregorian leap rule: 2024 and 2000 give 29 days, while 1900 and 2100 give 28.
                if ((this.year % 4 == 0 && this.year % 100 != 0) || this.year % 400 == 0) {
                    dateNumericAdapter3 = new NumericWheelAdapter(1, 29);
                    day.setAdapter(dateNumericAdapter3);
                } else {
                    dateNumericAdapter3 = new NumericWheelAdapter(1, 28);
                    day.setAdapter(dateNumericAdapter3);
                }
            }
            // The day is one-based, so 15 selects index 14.
            day.setCurrentItem(this.day - 1);
            selectedDay = this.day;

            // GONE removes a wheel from the layout, but the wheel still exists and is still passed
            // to the confirm listener, so its current item stays set.
            year.setVisibility(showYear ? View.VISIBLE : View.GONE);
            month.setVisibility(showMonth ? View.VISIBLE : View.GONE);
            day.setVisibility(showDay ? View.VISIBLE : View.GONE);

            // The year listener receives the month and day wheels, and the month listener the day
            // and year wheels, each with both month tables; the day listener gets only the
            // builder.
            CustomDateYearListener yearListener = new CustomDateYearListener(this, list_big, month, day, list_little);
            CustomDateMonthListener monthListener = new CustomDateMonthListener(this, list_big, day, list_little, year);
            CustomDateDayListener dayListener = new CustomDateDayListener(this);

            year.addChangingListener(yearListener);
            month.addChangingListener(monthListener);
            day.addChangingListener(dayListener);

            // One dp-to-pixel conversion shared by all three wheels.
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
            day.textSize = size;
            month.textSize = size;
            year.textSize = size;

            ((TextView) layout.findViewById(R.id.tv_finish)).setOnClickListener(new CustomDateConfirmListener(this, year, month, day, dialog));
            ((TextView) layout.findViewById(R.id.tv_cancel)).setOnClickListener(new CustomDateCancelListener(this, dialog));
            // The header appears only when showHead is set, and it gets the title text and the
            // reset click only when a title is also set; otherwise it shows the layout's own text
            // with no click handler.
            if (showHead) {
                TextView tv_head = (TextView) layout.findViewById(R.id.tv_head);
                tv_head.setVisibility(View.VISIBLE);
                if (title != null) {
                    tv_head.setText(title);
                    tv_head.setOnClickListener(new CustomDateResetListener(this, dialog));
                }
            }
            dialog.setContentView(layout);

            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            Window window = dialog.getWindow();
            // Slides in from the bottom at full display width, like the single-value picker.
            window.setWindowAnimations(R.style.PopupAnimation);
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = width;
            window.setAttributes(lp);
            return dialog;
        }
    }
}
