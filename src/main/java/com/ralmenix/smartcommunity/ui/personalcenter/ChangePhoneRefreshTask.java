/*
 * Runnable that wraps the activity's refreshPhone call so it can be posted to run later.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

class ChangePhoneRefreshTask implements Runnable {
    final ChangePhoneActivity_ activity;

    ChangePhoneRefreshTask(ChangePhoneActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshPhone();
    }
}
