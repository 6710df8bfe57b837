/*
 * Closes the drop-down popup when a touch is released below the list's bottom edge.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

class DropDownTouchListener implements View.OnTouchListener {


    final DropDownListView dropDownView;
    final ListView listView;

    DropDownTouchListener(DropDownListView dropDownView, ListView listView) {
        this.dropDownView = dropDownView;
        this.listView = listView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int height = listView.getBottom();
        int y = (int) event.getY();
        // For example, with getBottom at 400, a release at y 450 dismisses and a release at y 300
        // does not.
        if (event.getAction() == MotionEvent.ACTION_UP && y > height) {
            dropDownView.popupWindow.dismiss();
        }
        // Returning true consumes every touch event, including those that do not dismiss.
        return true;
    }
}
