package com.ralmenix.smartcommunity.ui.login;

/**
 * Deferred call to the superclass hidProgress of the activity.
 */
class PassSettingHideProgressRunnable implements Runnable {
    final PassSettingActivity_ activity;

    PassSettingHideProgressRunnable(PassSettingActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PassSettingActivity_.invokeSuperHidProgress(activity);
    }
}
