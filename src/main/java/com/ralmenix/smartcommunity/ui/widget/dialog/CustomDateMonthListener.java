/*
 * Rebuilds the day wheel's range whenever the month wheel moves. Months found in the long list get
 * 31 days and months in the short list get 30. Any other month gets 29 or 28, by the leap-year
 * rule applied to the year wheel. Afterwards the builder's shared selectedDay is pulled down to
 * the new maximum when needed, so the day wheel stays on a valid day.
 */
package com.ralmenix.smartcommunity.ui.widget.dialog;

import com.ralmenix.smartcommunity.ui.widget.dialog.wheelview.NumericWheelAdapter;
import com.ralmenix.smartcommunity.ui.widget.dialog.wheelview.OnWheelChangedListener;
import com.ralmenix.smartcommunity.ui.widget.dialog.wheelview.WheelView;

import java.util.List;

class CustomDateMonthListener implements OnWheelChangedListener {

    final CustomDateDialog.Builder builder;
    /**
     * Both month lists must hold month numbers as Strings, because the lookups use String.valueOf.
     */
    final List longMonths;
    final WheelView dayWheel;
    final List shortMonths;
    final WheelView yearWheel;

    CustomDateMonthListener(CustomDateDialog.Builder builder, List longMonths, WheelView dayWheel, List shortMonths, WheelView yearWheel)
    {
        this.builder = builder;
        this.longMonths = longMonths;
        this.dayWheel = dayWheel;
        this.shortMonths = shortMonths;
        this.yearWheel = yearWheel;
    }

    @Override
    public void onChanged(WheelView wheelview, int oldValue, int newValue)
    {
        int month = newValue + 1;
        NumericWheelAdapter numericWheelAdapter;
        if(longMonths.contains(String.valueOf(month)))
        {
            numericWheelAdapter = new NumericWheelAdapter(1, 31);
            dayWheel.setAdapter(numericWheelAdapter);
        } else
        if(shortMonths.contains(String.valueOf(month)))
        {
            numericWheelAdapter = new NumericWheelAdapter(1, 30);
            dayWheel.setAdapter(numericWheelAdapter);
        } else
        if((yearWheel.getCurrentItem() + 1900) % 4 == 0 && (yearWheel.getCurrentItem() + 1900) % 100 != 0 || (yearWheel.getCurrentItem() + 1900) % 400 == 0)
        {
            numericWheelAdapter = new NumericWheelAdapter(1, 29);
            dayWheel.setAdapter(numericWheelAdapter);
        } else
        {
            numericWheelAdapter = new NumericWheelAdapter(1, 28);
            dayWheel.setAdapter(numericWheelAdapter);
        }
        // E.g. day 31 is selected and a 30-day month is chosen: selectedDay becomes 30 and the
        // wheel moves to index 29.
        if(builder.selectedDay > numericWheelAdapter.getMaxValue())
        {
            builder.selectedDay = numericWheelAdapter.getMaxValue();
            dayWheel.setCurrentItem(builder.selectedDay - 1);
        }
    }
}
