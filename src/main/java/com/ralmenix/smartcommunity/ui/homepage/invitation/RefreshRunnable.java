package com.ralmenix.smartcommunity.ui.homepage.invitation;

/**
 * Wraps refreshInviteList as a Runnable, so the refresh runs on whichever thread executes it.
 */
class RefreshRunnable implements Runnable {

    final InvitationActivity_ activity;

    RefreshRunnable(InvitationActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshInviteList();
    }
}
