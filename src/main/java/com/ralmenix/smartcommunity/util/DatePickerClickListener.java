/*
 * Opens a DatePickerDialog when the attached view is clicked, starting on the date already shown
 * or on today. It works either with one text view holding year, month and day or with three
 * separate views. DatePickerListener writes the chosen date back into whichever views were given.
 */
package com.ralmenix.smartcommunity.util;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;

/**
 * 给某个控件添加 DatePickerDialog 点击事件
 * <p>
 * 点击该控件，弹出日期选择对话框，然后将选好的日期格式化展示
 */

public class DatePickerClickListener implements View.OnClickListener {
    Context context;
    TextView startDateView;
    TextView yearView;
    TextView monthView;
    TextView dayView;

    /**
     * Single-view mode: the text is read as year, month and day separated by - or /.
     */
    public DatePickerClickListener(Context context, TextView view) {
        this.context = context;
        startDateView = view;
    }

    /**
     * Three-view mode: each view holds one number.
     */
    public DatePickerClickListener(Context context, TextView year, TextView month, TextView day) {
        this.context = context;
        yearView = year;
        monthView = month;
        dayView = day;
    }

    @Override
    public void onClick(View v) {
        if (!v.isEnabled()) {
            return;
        }
        // Today's values are the fallback for any field that cannot be parsed.
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        if (null != startDateView) {
            if (!startDateView.isEnabled()) {
                return;
            }
            String dstr = startDateView.getText().toString();
            if (!TextUtils.isEmpty(dstr)) {
                try {
                    // 同时支持 "/" 分隔和选择后写回的 "-" 分隔
                    String[] terms = dstr.split("[-/]");
                    year = Integer.parseInt(terms[0]);
                    // Shown months are 1-based and Calendar months 0-based, so month 3 becomes 2;
                    // a month of 0 stays 0.
                    month = Integer.parseInt(terms[1]);
                    if (month > 0) {
                        month--;
                    }
                    day = Integer.parseInt(terms[2]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (null != yearView && null != monthView && null != dayView) {
            // The three views only block the dialog when all of them are disabled.
            if (!yearView.isEnabled() && !monthView.isEnabled() && !dayView.isEnabled()) {
                return;
            }

            try {
                year = Integer.parseInt(yearView.getText().toString());
                month = Integer.parseInt(monthView.getText().toString());
                if (month > 0) {
                    month--;
                }
                day = Integer.parseInt(dayView.getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        showDatePicker(year, month, day);

    }

    private void showDatePicker(int year, int month, int day) {
        new DatePickerDialog(context,
                new DatePickerListener(this),
                year, month, day
        ).show();
    }
}
