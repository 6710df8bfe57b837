package com.ralmenix.smartcommunity.ui.personalcenter;

/**
 * Carries no data; running it only calls callSuperHidProgress on the held activity.
 */
class AboutActivityHideProgressRunnable implements Runnable{
    final AboutActivity_ activity;
    AboutActivityHideProgressRunnable(AboutActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AboutActivity_.callSuperHidProgress(this.activity);
    }
}
