/*
 * Button handler for the alert shown when the invitation-link reply has code 2, the member limit;
 * clicking any button just dismisses the dialog.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.householdmanage;

import android.content.DialogInterface;

class MemberLimitDismissListener implements DialogInterface.OnClickListener {
    /**
     * Refers back to the continuation that built the alert.
     */
    final CommunityInvitationLinkContinuation continuation;

    MemberLimitDismissListener(CommunityInvitationLinkContinuation communityInvitationLinkContinuation) {
        this.continuation = communityInvitationLinkContinuation;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
