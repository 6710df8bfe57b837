/*
 * Button handler for the alert shown when the invitation-link reply has code 3, an account that is
 * already a split one; clicking any button just dismisses the dialog.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.householdmanage;

import android.content.DialogInterface;

class SplitHouseDismissListener implements DialogInterface.OnClickListener {
    /**
     * Refers back to the continuation that built the alert.
     */
    final CommunityInvitationLinkContinuation continuation;

    SplitHouseDismissListener(CommunityInvitationLinkContinuation communityInvitationLinkContinuation) {
        this.continuation = communityInvitationLinkContinuation;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
