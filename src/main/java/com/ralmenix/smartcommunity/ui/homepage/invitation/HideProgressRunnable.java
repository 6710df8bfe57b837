package com.ralmenix.smartcommunity.ui.homepage.invitation;

/**
 * Posted by hidProgress: hides the progress through the base implementation on the main thread.
 */
class HideProgressRunnable implements Runnable {

    final InvitationActivity_ activity;

    HideProgressRunnable(InvitationActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        InvitationActivity_.callSuperHidProgress(activity);
    }
}
