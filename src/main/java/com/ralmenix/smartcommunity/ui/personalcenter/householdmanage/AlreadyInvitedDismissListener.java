/*
 * Closes the alert shown for reply code 5, when the phone was already invited. The button only
 * dismisses the dialog and keeps the invite form open.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.householdmanage;

import android.content.DialogInterface;

class AlreadyInvitedDismissListener implements DialogInterface.OnClickListener {
    final InvitationLinkContinuation parent;

    AlreadyInvitedDismissListener(InvitationLinkContinuation parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
