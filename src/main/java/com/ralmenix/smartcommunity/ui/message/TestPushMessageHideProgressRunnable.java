package com.ralmenix.smartcommunity.ui.message;

/**
 * Calls callSuperHidProgress on the activity. This runnable carries no data of its own.
 */
class TestPushMessageHideProgressRunnable implements Runnable {
    final TestPushMessageActivity_ activity;

    TestPushMessageHideProgressRunnable(TestPushMessageActivity_ activity) {
        this.activity = activity;
    }

    public void run() {
        TestPushMessageActivity_.callSuperHidProgress(activity);
    }
}
