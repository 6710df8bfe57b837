/*
 * Click handler for the dialog shown when the server answers code 2 (the household limit). Any
 * button only dismisses the dialog and leaves the screen open.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.familymachine;

import android.content.DialogInterface;

class AddFamilyMachineLimitDialogListener implements DialogInterface.OnClickListener {
    final AddFamilyMachineResultContinuation resultHandler;

    AddFamilyMachineLimitDialogListener(final AddFamilyMachineResultContinuation addFamilyMachineResultContinuation) {
        this.resultHandler = addFamilyMachineResultContinuation;
    }

    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
