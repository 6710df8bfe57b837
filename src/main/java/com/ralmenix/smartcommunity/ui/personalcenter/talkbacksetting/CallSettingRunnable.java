package com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting;

/**
 * When run, calls refresh on the stored activity.
 */
class CallSettingRunnable implements Runnable {
    final CallSettingActivity_ activity;

    CallSettingRunnable(CallSettingActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refresh();
    }
}
