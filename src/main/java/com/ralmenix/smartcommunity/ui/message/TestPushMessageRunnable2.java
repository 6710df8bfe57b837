package com.ralmenix.smartcommunity.ui.message;

/**
 * Calls callSuperShowTips on the activity with the message captured at construction.
 */
class TestPushMessageRunnable2 implements Runnable {
    final TestPushMessageActivity_ activity;
    final String message;

    TestPushMessageRunnable2(TestPushMessageActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    public void run() {
        TestPushMessageActivity_.callSuperShowTips(activity, message);
    }
}
