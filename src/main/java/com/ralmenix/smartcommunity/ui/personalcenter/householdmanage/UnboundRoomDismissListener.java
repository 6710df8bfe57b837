package com.ralmenix.smartcommunity.ui.personalcenter.householdmanage;

import android.content.DialogInterface;

/**
 * Button handler for the alert shown when the invitation-link reply has code 4, a device not bound
 * to a room; clicking any button just dismisses the dialog.
 */
class UnboundRoomDismissListener implements DialogInterface.OnClickListener {
    /**
     * Refers back to the continuation that built the alert.
     */
    final CommunityInvitationLinkContinuation continuation;

    UnboundRoomDismissListener(CommunityInvitationLinkContinuation communityInvitationLinkContinuation) {
        this.continuation = communityInvitationLinkContinuation;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
