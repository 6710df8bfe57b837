package com.ralmenix.smartcommunity.ui.personalcenter;

/**
 * Carries no data; running it only calls access$5600 on the held activity.
 */
class AboutActivityRunnable implements Runnable{
    final AboutActivity_ activity;
    AboutActivityRunnable(AboutActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AboutActivity_.access$5600(this.activity);
    }
}
