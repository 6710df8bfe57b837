/*
 * Click handler for the dialog shown when the server answers code 3. Any button only dismisses the
 * dialog. It keeps a reference to the result continuation that created it.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.familymachine;

import android.content.DialogInterface;

class AddFamilyMachineAuthorizedDialogListener implements DialogInterface.OnClickListener {
    final AddFamilyMachineResultContinuation resultHandler;

    AddFamilyMachineAuthorizedDialogListener(final AddFamilyMachineResultContinuation addFamilyMachineResultContinuation) {
        this.resultHandler = addFamilyMachineResultContinuation;
    }

    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
