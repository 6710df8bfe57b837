/*
 * Mirrors each checked-state change of the keep-password checkbox into the dialog's keepPassword
 * flag, which isKeepPassword returns.
 */
package com.ralmenix.smartcommunity.ui.widget.dialog;

import android.widget.CompoundButton;

class KeepPasswordCheckListener implements CompoundButton.OnCheckedChangeListener {
    final KeepPasswordTipDialog dialog;

    KeepPasswordCheckListener(KeepPasswordTipDialog keepPasswordTipDialog) {
        dialog = keepPasswordTipDialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        dialog.keepPassword = isChecked;
    }
}
