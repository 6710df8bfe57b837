/*
 * Confirmation-dialog handler that, on the positive button, closes the dialog and asks the
 * activity to remove the invitation at the captured list position for the captured account.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.householdmanage;

import android.content.DialogInterface;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final CommunityActivity activity;
    final String account;
    final int position;

    ConfirmDeleteListener(CommunityActivity communityActivity, int i, String str) {
        this.activity = communityActivity;
        this.position = i;
        this.account = str;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // -1 is the positive button
        if (which == -1) {
            // Any other button falls through without dismissing or removing anything here.
            dialog.dismiss();
            this.activity.removeInvitation(this.position, this.account);
        }
    }
}
