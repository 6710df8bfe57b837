/*
 * Handles clicks on the drop-down view by creating its popup on first use and showing it only when
 * it is not already visible.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.view.View;

import com.ralmenix.smartcommunity.util.SmartLog;

class DropDownClickListener implements View.OnClickListener {
    final DropDownListView dropDownView;

    DropDownClickListener(DropDownListView dropDownView) {
        this.dropDownView = dropDownView;
    }

    @Override
    public void onClick(View v) {
        // The popup is built lazily, so only the first click runs initPopupWindow and later clicks
        // reuse the same window.
        if (dropDownView.popupWindow == null) {
            dropDownView.initPopupWindow();
        }
        SmartLog.info(DropDownListView.TAG, "popupWindow isShowing : "
                + dropDownView.popupWindow.isShowing());
        if (!dropDownView.popupWindow.isShowing()) {
            dropDownView.showPopupWindow();
        }
    }
}
