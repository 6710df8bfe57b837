/*
 * Button handler for the alert shown when the invitation-link reply has code 1, property
 * authorization; clicking any button just dismisses the dialog.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.householdmanage;

import android.content.DialogInterface;

class PropertyAuthDismissListener implements DialogInterface.OnClickListener {
    /**
     * Refers back to the continuation that built the alert.
     */
    final CommunityInvitationLinkContinuation continuation;

    PropertyAuthDismissListener(CommunityInvitationLinkContinuation communityInvitationLinkContinuation) {
        this.continuation = communityInvitationLinkContinuation;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
