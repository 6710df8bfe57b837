/*
 * Keeps a strong reference to the activity until the main looper runs it, then reaches the
 * superclass hidProgress rather than the posting override.
 */
package com.ralmenix.smartcommunity.ui.login;

/**
 * When posted, calls callSuperHidProgress for the activity.
 */
class ServerSettingHideProgressRunnable implements Runnable {
    final ServerSettingActivity_ activity;

    ServerSettingHideProgressRunnable(ServerSettingActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ServerSettingActivity_.callSuperHidProgress(activity);
    }
}
