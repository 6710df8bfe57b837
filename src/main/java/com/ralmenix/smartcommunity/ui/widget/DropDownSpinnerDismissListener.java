/*
 * Restores the spinner's closed arrow icon whenever its list popup is dismissed, whether an item
 * was picked or not.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.widget.PopupWindow;

class DropDownSpinnerDismissListener implements PopupWindow.OnDismissListener {

    final DropDownSpinnerClickListener spinner;

    DropDownSpinnerDismissListener(DropDownSpinnerClickListener spinner) {
        this.spinner = spinner;
    }

    @Override
    public void onDismiss() {
        spinner.spinner.setCompoundDrawables(null, null,
                spinner.spinner.closedDrawable, null);
    }
}
