package com.ralmenix.smartcommunity.ui.message;

/**
 * Runnable that shows the stored text through SayHelloActivity_.showHint.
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
        SayHelloActivity_.showHint(this.activity, this.text);
    }
}
