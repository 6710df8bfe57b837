/*
 * Refreshes the drop-down view whenever the watched view's focus changes.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.view.View;

import com.ralmenix.smartcommunity.util.SmartLog;

class DropDownFocusListener implements View.OnFocusChangeListener {
    final DropDownListView dropDownView;

    DropDownFocusListener(DropDownListView dropDownView) {
        this.dropDownView = dropDownView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        SmartLog.info(DropDownListView.TAG, "FocusChange");
        // hasFocus is ignored, so gaining and losing focus both trigger the same refresh.
        dropDownView.refreshView();
    }
}
