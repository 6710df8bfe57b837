package com.ralmenix.smartcommunity.ui.personalcenter.householdmanage;

import android.content.DialogInterface;

/**
 * Closes the notice shown for invitation code 1 and does nothing else.
 */
class PropertyAuthDismissListener implements DialogInterface.OnClickListener {
    final InvitationLinkContinuation2 continuation;

    PropertyAuthDismissListener(InvitationLinkContinuation2 invitationLinkContinuation2) {
        this.continuation = invitationLinkContinuation2;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
