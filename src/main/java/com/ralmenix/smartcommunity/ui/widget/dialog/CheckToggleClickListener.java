/*
 * Lets a tap anywhere on the checkbox row flip the keep-password checkbox of its
 * KeepPasswordTipDialog.
 */
package com.ralmenix.smartcommunity.ui.widget.dialog;

import android.view.View;

class CheckToggleClickListener implements View.OnClickListener {
    final KeepPasswordTipDialog dialog;

    CheckToggleClickListener(KeepPasswordTipDialog keepPasswordTipDialog) {
        dialog = keepPasswordTipDialog;
    }

    public void onClick(View v) {
        // Toggling through setChecked also fires the checkbox's change listener, which keeps the
        // dialog's keepPassword flag in step.
        dialog.passwordCheckBox.setChecked(!dialog.passwordCheckBox.isChecked());
    }
}
