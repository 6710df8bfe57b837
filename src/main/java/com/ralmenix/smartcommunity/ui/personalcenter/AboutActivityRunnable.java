package com.ralmenix.smartcommunity.ui.personalcenter;

/**
 * Carries no data; running it only calls callSuperHidProgress on the held activity.
 */
class AboutActivityRunnable implements Runnable{
    final AboutActivity_ activity;
    AboutActivityRunnable(AboutActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AboutActivity_.callSuperHidProgress(this.activity);
    }
}
