/*
 * Closes the alert for reply code 6, when the phone is already an extension of this room. The
 * button only dismisses the dialog.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.householdmanage;

import android.content.DialogInterface;

class SubBranchDismissListener implements DialogInterface.OnClickListener {
    final InvitationLinkContinuation parent;

    SubBranchDismissListener(InvitationLinkContinuation parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
