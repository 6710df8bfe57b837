/*
 * Consumes every touch on its view by returning true, and dismisses the ItemsPopup when the finger
 * lifts (ACTION_UP).
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.view.MotionEvent;
import android.view.View;

class DropDownDismissTouchListener implements View.OnTouchListener {
    final TextDropDownListView.ItemsPopup dropDown;

    DropDownDismissTouchListener(final TextDropDownListView.ItemsPopup dropDown) {
        this.dropDown = dropDown;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP ) {
            dropDown.dismiss();
        }
        return true;
    }
}
