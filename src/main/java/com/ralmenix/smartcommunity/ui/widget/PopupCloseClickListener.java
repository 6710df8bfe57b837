/*
 * Sends a tap on the popup's background to its animated dismiss instead of closing the window
 * directly.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.view.View;

class PopupCloseClickListener implements View.OnClickListener {


    final IconTabPopupWindow popup;

    PopupCloseClickListener(IconTabPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }

}
