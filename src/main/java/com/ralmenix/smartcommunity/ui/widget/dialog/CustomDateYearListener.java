/*
 * Does the month listener's work for the year wheel: when the year changes, it recomputes how many
 * days the current month has and resets the day wheel's range. Months in the long or short lists
 * take 31 or 30 days whatever the year. Months in neither list take 29 or 28 by the Gregorian
 * leap-year rule. The builder's selectedDay is clamped afterwards so it never exceeds the new
 * range.
 */
package com.ralmenix.smartcommunity.ui.widget.dialog;

import com.ralmenix.smartcommunity.ui.widget.dialog.wheelview.NumericWheelAdapter;
import com.ralmenix.smartcommunity.ui.widget.dialog.wheelview.OnWheelChangedListener;
import com.ralmenix.smartcommunity.ui.widget.dialog.wheelview.WheelView;

import java.util.List;

class CustomDateYearListener implements OnWheelChangedListener {

    final CustomDateDialog.Builder builder;
    final WheelView monthWheel;
    final List longMonths;
    final WheelView dayWheel;
    final List shortMonths;

    CustomDateYearListener(CustomDateDialog.Builder builder, List longMonths, WheelView monthWheel, WheelView dayWheel, List shortMonths)
    {
        this.builder = builder;
        this.longMonths = longMonths;
        this.monthWheel = monthWheel;
        this.dayWheel = dayWheel;
        this.shortMonths = shortMonths;
    }

    @Override
    public void onChanged(WheelView wheelview, int oldValue, int newValue)
    {
        // Year wheel items start at 1900; rebuild the day range for the new year
        int year = newValue + 1900;
        NumericWheelAdapter numericWheelAdapter;
        // The month index plus one is looked up as a String, e.g. index 0 checks "1".
        if(longMonths.contains(String.valueOf(monthWheel.getCurrentItem() + 1)))
        {
            numericWheelAdapter = new NumericWheelAdapter(1, 31);
            dayWheel.setAdapter(numericWheelAdapter);
        } else
        if(shortMonths.contains(String.valueOf(monthWheel.getCurrentItem() + 1)))
        {
            numericWheelAdapter = new NumericWheelAdapter(1, 30);
            dayWheel.setAdapter(numericWheelAdapter);
        } else
        if(year % 4 == 0 && year % 100 != 0 || year % 400 == 0)
        {
            numericWheelAdapter = new NumericWheelAdapter(1, 29);
            dayWheel.setAdapter(numericWheelAdapter);
        } else
        {
            numericWheelAdapter = new NumericWheelAdapter(1, 28);
            dayWheel.setAdapter(numericWheelAdapter);
        }
        // E.g. day 29 in a 29-day month, then a year that gives 28: selectedDay drops to 28 and
        // the wheel moves to index 27.
        if(builder.selectedDay > numericWheelAdapter.getMaxValue())
        {
            builder.selectedDay = numericWheelAdapter.getMaxValue();
            dayWheel.setCurrentItem(builder.selectedDay - 1);
        }
    }
}
