/*
 * Shows the first length entries of an array as wheel rows, each as its String.valueOf text.
 */
package com.ralmenix.smartcommunity.ui.widget.dialog.wheelview;

/**
 * 数组中前 length 项
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {

    private final T[] items;
    private final int length;

    public ArrayWheelAdapter(T[] items, int length) {
        this.items = items;
        this.length = length;
    }

    @Override
    public int getItemsCount() {
        // Capped at the array size, so a length of 10 over 7 items gives 7 rows.
        return Math.min(length, items.length);
    }

    @Override
    public String getItem(int index) {
        // An out-of-range index gives null, which WheelView skips when drawing.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        return String.valueOf(items[index]);
    }
}
