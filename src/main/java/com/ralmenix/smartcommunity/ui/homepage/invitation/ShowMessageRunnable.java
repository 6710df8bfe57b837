package com.ralmenix.smartcommunity.ui.homepage.invitation;

/**
 * Holds the message so that the base showMsg gets it later, on the thread that runs this.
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
        InvitationActivity_.callSuperShowMsg(activity, message);
    }
}
