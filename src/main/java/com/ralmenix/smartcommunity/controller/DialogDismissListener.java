/*
 * Dialog button listener that only dismisses the dialog it is attached to. The UpdateManager it
 * holds is never touched, so no install or download starts.
 */
package com.ralmenix.smartcommunity.controller;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final UpdateManager updateManager;

    DialogDismissListener(UpdateManager updateManager) {
        this.updateManager = updateManager;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
