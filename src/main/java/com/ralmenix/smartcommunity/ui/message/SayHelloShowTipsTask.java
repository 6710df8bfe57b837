package com.ralmenix.smartcommunity.ui.message;

/**
 * Runnable that shows the stored text through SayHelloActivity_.callSuperShowTips.
 */
class SayHelloActivityTextTask implements Runnable {

    final SayHelloActivity_ activity;
    final String text;

    SayHelloActivityTextTask(SayHelloActivity_ activity, String str) {
        this.activity = activity;
        this.text = str;
    }

    @Override
    public void run() {
        SayHelloActivity_.callSuperShowTips(this.activity, this.text);
    }
}
