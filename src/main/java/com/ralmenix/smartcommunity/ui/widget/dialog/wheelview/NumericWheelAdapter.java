/*
 * Maps wheel index i to the integer minValue + i over an inclusive range. The text comes from
 * String.format when a format is given.
 */
package com.ralmenix.smartcommunity.ui.widget.dialog.wheelview;

/**
 * minValue 到 maxValue 的整数，按 format 显示
 */
public class NumericWheelAdapter implements WheelAdapter {

    private final int minValue;
    private final int maxValue;
    private final String format;

    /**
     * With no format, each row is plain decimal text.
     */
    public NumericWheelAdapter(int minValue, int maxValue) {
        this(minValue, maxValue, null);
    }

    public NumericWheelAdapter(int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    public int getMaxValue() {
        return maxValue;
    }

    @Override
    public int getItemsCount() {
        // Both ends count, so 0 to 59 gives 60 rows.
        return maxValue - minValue + 1;
    }

    @Override
    public String getItem(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        // With minValue 0, index 5 and format "%02d" this gives "05"; without a format it gives
        // "5".
        int value = minValue + index;
        return format != null ? String.format(format, value) : Integer.toString(value);
    }
}
