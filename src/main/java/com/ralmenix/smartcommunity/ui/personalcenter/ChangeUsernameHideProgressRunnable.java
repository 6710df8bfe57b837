package com.ralmenix.smartcommunity.ui.personalcenter;

/**
 * Carries no data; run only calls callSuperHidProgress on the held activity.
 */
class ChangeUsernameHideProgressRunnable implements Runnable{
    final ChangeUsernameActivity_ activity;
    ChangeUsernameHideProgressRunnable(ChangeUsernameActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ChangeUsernameActivity_.callSuperHidProgress(this.activity);
    }
}
