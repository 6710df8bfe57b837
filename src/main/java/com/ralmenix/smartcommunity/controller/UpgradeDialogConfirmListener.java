/*
 * Dialog button listener that dismisses the dialog passed in and then calls installOrDownload.
 * Unlike UpgradeClickListener, it records no statistics event.
 */
package com.ralmenix.smartcommunity.controller;

import android.content.DialogInterface;

class UpgradeDialogConfirmListener implements DialogInterface.OnClickListener {
    final UpdateManager updateManager;

    UpgradeDialogConfirmListener(UpdateManager updateManager) {
        this.updateManager = updateManager;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        this.updateManager.installOrDownload();
    }
}
