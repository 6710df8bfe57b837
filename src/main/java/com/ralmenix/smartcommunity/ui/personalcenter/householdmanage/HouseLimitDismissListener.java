/*
 * Closes the alert shown for reply code 2, when the house has reached its member limit. The button
 * only dismisses the dialog.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.householdmanage;

import android.content.DialogInterface;

class HouseLimitDismissListener implements DialogInterface.OnClickListener {
    final InvitationLinkContinuation parent;

    HouseLimitDismissListener(InvitationLinkContinuation parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
