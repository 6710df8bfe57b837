/*
 * Dialog button handler for the SMS login fragment that, for any button index, only dismisses the
 * clicked dialog.
 */
package com.ralmenix.smartcommunity.ui.login;

import android.content.DialogInterface;

class SmsCancelDialogListener implements DialogInterface.OnClickListener {
    final SMSLoginFragment fragment;

    SmsCancelDialogListener(SMSLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
