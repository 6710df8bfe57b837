package com.ralmenix.smartcommunity.ui.homepage.invitation;

/**
 * Holds the message so that showMsg gets it later, on whichever thread runs this.
 */
class ShowMessageRunnable implements Runnable {

    final InvitationActivity_ activity;
    final String message;

    ShowMessageRunnable(InvitationActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        activity.showMsg(message);
    }
}
