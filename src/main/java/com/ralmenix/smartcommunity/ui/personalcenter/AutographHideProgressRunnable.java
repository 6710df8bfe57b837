/*
 * A Runnable that, when run, passes the activity it was built with to
 * ChangeAutographActivity_.callSuperHidProgress.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

class AutographHideProgressRunnable implements Runnable {
    final ChangeAutographActivity_ activity;

    AutographHideProgressRunnable(ChangeAutographActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ChangeAutographActivity_.callSuperHidProgress(activity);
    }
}
