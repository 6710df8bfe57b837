/*
 * Dialog button handler that, for any button index, only dismisses the dialog that was clicked.
 */
package com.ralmenix.smartcommunity.ui.login;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final AccountLoginFragment fragment;

    CancelDialogListener(AccountLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
