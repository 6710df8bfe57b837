package com.ralmenix.smartcommunity.ui.message;

/**
 * Calls access$5900 on the activity with the message captured at construction.
 */
class TestPushMessageRunnable2 implements Runnable {
    final TestPushMessageActivity_ activity;
    final String message;

    TestPushMessageRunnable2(TestPushMessageActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    public void run() {
        TestPushMessageActivity_.access$5900(activity, message);
    }
}
