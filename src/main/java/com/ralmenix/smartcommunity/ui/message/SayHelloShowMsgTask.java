/*
 * Defers showing a message: the activity and text stored at construction are handed to
 * callSuperShowMsg only when run.
 */
package com.ralmenix.smartcommunity.ui.message;

/**
 * Runnable that shows the stored text through SayHelloActivity_.callSuperShowMsg.
 */
class SayHelloShowMsgTask implements Runnable {

    final SayHelloActivity_ activity;
    final String text;

    SayHelloShowMsgTask(SayHelloActivity_ activity, String str) {
        this.activity = activity;
        this.text = str;
    }

    @Override
    public void run() {
        SayHelloActivity_.callSuperShowMsg(this.activity, this.text);
    }
}
