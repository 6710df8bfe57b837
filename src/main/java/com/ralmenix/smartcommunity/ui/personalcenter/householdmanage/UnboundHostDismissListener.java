/*
 * Closes the alert for reply code 4, when the host has no room bound. The button only dismisses
 * the dialog.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.householdmanage;

import android.content.DialogInterface;

class UnboundHostDismissListener implements DialogInterface.OnClickListener {
    final InvitationLinkContinuation parent;

    UnboundHostDismissListener(InvitationLinkContinuation parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
