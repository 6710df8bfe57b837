package com.ralmenix.smartcommunity.ui.message;

/**
 * Calls access$6000 on the activity. This runnable carries no data of its own.
 */
class TestPushMessageRefreshRunnable implements Runnable {
    final TestPushMessageActivity_ activity;

    TestPushMessageRefreshRunnable(TestPushMessageActivity_ activity) {
        this.activity = activity;
    }

    public void run() {
        TestPushMessageActivity_.access$6000(activity);
    }
}
