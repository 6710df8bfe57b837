/*
 * Click handler for the dialog shown when the server answers code 1. Any button only dismisses the
 * dialog, so the add screen stays open.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.familymachine;

import android.content.DialogInterface;

class AddFamilyMachineIdExistsDialogListener implements DialogInterface.OnClickListener {
    final AddFamilyMachineResultContinuation resultHandler;

    AddFamilyMachineIdExistsDialogListener(final AddFamilyMachineResultContinuation addFamilyMachineResultContinuation) {
        this.resultHandler = addFamilyMachineResultContinuation;
    }

    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
