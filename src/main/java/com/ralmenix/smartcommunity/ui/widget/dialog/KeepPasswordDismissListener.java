/*
 * Closes the keep-password dialog when the negative button is tapped, without calling the
 * ConfirmListener or touching keepPassword.
 */
package com.ralmenix.smartcommunity.ui.widget.dialog;

import android.view.View;

class KeepPasswordDismissListener implements View.OnClickListener {
    final KeepPasswordTipDialog dialog;

    KeepPasswordDismissListener(KeepPasswordTipDialog keepPasswordTipDialog) {
        dialog = keepPasswordTipDialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}
