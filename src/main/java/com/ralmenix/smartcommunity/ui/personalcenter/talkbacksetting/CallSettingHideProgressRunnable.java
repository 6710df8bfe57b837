/*
 * Wraps a refresh() call on the given CallSettingActivity_ so it can run wherever a Runnable is
 * taken.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting;

class CallSettingHideProgressRunnable implements Runnable {
    final CallSettingActivity_ activity;

    CallSettingHideProgressRunnable(CallSettingActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refresh();
    }
}
