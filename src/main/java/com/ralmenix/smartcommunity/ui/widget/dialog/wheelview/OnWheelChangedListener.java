/*
 * WheelView.setCurrentItem calls this with the old and new index whenever they differ.
 */
package com.ralmenix.smartcommunity.ui.widget.dialog.wheelview;

/**
 * 滚轮当前项改变时回调
 */
public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
