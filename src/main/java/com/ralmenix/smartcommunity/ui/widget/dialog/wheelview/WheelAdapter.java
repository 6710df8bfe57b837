/*
 * Supplies a row count and the text of each row; WheelView skips rows whose text is null.
 */
package com.ralmenix.smartcommunity.ui.widget.dialog.wheelview;

/**
 * WheelView 的数据
 */
public interface WheelAdapter {

    int getItemsCount();

    String getItem(int index);
}
