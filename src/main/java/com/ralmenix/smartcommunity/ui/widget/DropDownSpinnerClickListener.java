/*
 * Toggles the spinner's popup on clicks. A click while readyToShow is set swaps in the open arrow
 * and builds a fresh ListPopupWindow anchored to the clicked view. The next click only sets
 * readyToShow again. The dismiss and item-click listeners made here hold this object so they can
 * reach the spinner.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.view.View;
import android.widget.ListPopupWindow;

import com.ralmenix.smartcommunity.util.DebugLog;

class DropDownSpinnerClickListener implements View.OnClickListener {

    final DropDownSpinner spinner;

    DropDownSpinnerClickListener(DropDownSpinner spinner) {
        this.spinner = spinner;
    }

    @Override
    public void onClick(View v) {
        DebugLog.verbose("DropDownSpinner","按下了");
        if (spinner.readyToShow) {
            spinner.readyToShow = false;
            spinner.setCompoundDrawables(null, null,
                    spinner.openDrawable, null);
            // With no adapter no popup is built, although readyToShow is already cleared and the
            // open icon is already shown.
            if (spinner.adapter != null) {
                spinner.listPopupWindow = new ListPopupWindow(spinner.context);
                spinner.adapter.setTextSize(spinner.getTextSize());
                spinner.listPopupWindow.setAdapter(spinner.adapter);
                spinner.listPopupWindow.setVerticalOffset(6);
                spinner.listPopupWindow.setWidth(v.getWidth());
                // The height is a third of the anchor height per item, using integer math: a 90 px
                // anchor with 4 items gives 90*4/3 = 120 px.
                spinner.listPopupWindow.setHeight(v.getHeight() * spinner.adapter.getCount() / 3);
                spinner.listPopupWindow.setOnDismissListener(new DropDownSpinnerDismissListener(this));
                spinner.listPopupWindow.setOnItemClickListener(new DropDownSpinnerItemClickListener(this));
                spinner.listPopupWindow.setAnchorView(v);
                spinner.listPopupWindow.show();
            }
        } else {
            spinner.readyToShow = true;
        }
    }
}
