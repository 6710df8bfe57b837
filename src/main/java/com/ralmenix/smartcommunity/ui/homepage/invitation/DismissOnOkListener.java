/*
 * Dialog button handler that closes the dialog only when the positive button is pressed.
 */
package com.ralmenix.smartcommunity.ui.homepage.invitation;

import android.content.DialogInterface;

class DismissOnOkListener implements DialogInterface.OnClickListener {

    final InvitationVisitorActivity activity;

    DismissOnOkListener(InvitationVisitorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Negative, neutral or other button values leave the dialog showing.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            dialog.dismiss();
        }
    }
}
