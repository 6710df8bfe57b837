/*
 * Runnable that stores a message text and, when run, passes it with the held activity to
 * TestPushMessageActivity_.callSuperShowMsg.
 */
package com.ralmenix.smartcommunity.ui.message;

class TestPushMessageShowMsgRunnable implements Runnable {
    final TestPushMessageActivity_ activity;
    final String text;

    TestPushMessageShowMsgRunnable(TestPushMessageActivity_ activity, String str) {
        this.activity = activity;
        this.text = str;
    }

    @Override
    public void run() {
        TestPushMessageActivity_.callSuperShowMsg(this.activity, this.text);
    }
}
