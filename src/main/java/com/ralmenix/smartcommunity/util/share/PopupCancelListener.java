/*
 * Click listener that dismisses the SharePopupDialog it was built with; SharePopupDialog attaches
 * it to its cancel button.
 */
package com.ralmenix.smartcommunity.util.share;

import android.view.View;

class PopupCancelListener implements android.view.View.OnClickListener {
    final SharePopupDialog popupDialog;

    PopupCancelListener(SharePopupDialog popupDialog) {
        this.popupDialog = popupDialog;
    }

    @Override
    public void onClick(View v) {
        popupDialog.dismiss();
    }
}
