package com.ralmenix.smartcommunity.ui.message;

/**
 * Runnable that shows the stored text through SayHelloActivity_.callSuperShowMsg.
 */
class SayHelloTextTask implements Runnable {

    final SayHelloActivity_ activity;
    final String text;

    SayHelloTextTask(SayHelloActivity_ activity, String str) {
        this.activity = activity;
        this.text = str;
    }

    @Override
    public void run() {
        SayHelloActivity_.callSuperShowMsg(this.activity, this.text);
    }
}
