/*
 * Sends every click on the attached view to the activity's onInviteClick, ignoring which view was
 * clicked.
 */
package com.ralmenix.smartcommunity.ui.homepage.invitation;

import android.view.View;

class InvitationClickListener implements View.OnClickListener {

    final InvitationActivity_ activity;

    InvitationClickListener(InvitationActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onInviteClick();
    }
}
