package com.ralmenix.smartcommunity.ui.message;

/**
 * Calls callSuperShowTips on the activity with the message captured at construction.
 */
class TestPushMessageShowTipsRunnable implements Runnable {
    final TestPushMessageActivity_ activity;
    final String message;

    TestPushMessageShowTipsRunnable(TestPushMessageActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    public void run() {
        TestPushMessageActivity_.callSuperShowTips(activity, message);
    }
}
