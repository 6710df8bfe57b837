/*
 * Forwards taps on the positive button to the dialog's ConfirmListener, if one was set; it does
 * not dismiss the dialog itself.
 */
package com.ralmenix.smartcommunity.ui.widget.dialog;

import android.view.View;

class KeepPasswordConfirmListener implements View.OnClickListener {
    final KeepPasswordTipDialog dialog;

    KeepPasswordConfirmListener(KeepPasswordTipDialog keepPasswordTipDialog) {
        dialog = keepPasswordTipDialog;
    }

    public void onClick(View v) {
        // With no listener set, the tap does nothing.
        if(dialog.confirmListener!=null){
            dialog.confirmListener.onConfirm();
        }
    }
}
