package com.ralmenix.smartcommunity.ui.login;

/**
 * Deferred call that shows the graphic-code dialog again.
 */
class PassSettingRefreshRunnable implements Runnable {
    final PassSettingActivity_ activity;

    PassSettingRefreshRunnable(PassSettingActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PassSettingActivity_.invokeSuperHidProgress(activity);
    }
}
