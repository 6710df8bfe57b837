/*
 * Closes the alert for reply code 1, when the house's residents are authorised by property
 * management. The button only dismisses the dialog.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.householdmanage;

import android.content.DialogInterface;

class ManagedHouseDismissListener implements DialogInterface.OnClickListener {
    final InvitationLinkContinuation parent;

    ManagedHouseDismissListener(InvitationLinkContinuation parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
