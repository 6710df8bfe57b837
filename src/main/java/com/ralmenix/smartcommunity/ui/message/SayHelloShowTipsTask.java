/*
 * Defers showing a tip: the activity and text stored at construction are handed to
 * callSuperShowTips only when this is run.
 */
package com.ralmenix.smartcommunity.ui.message;

/**
 * Runnable that shows the stored text through SayHelloActivity_.callSuperShowTips.
 */
class SayHelloShowTipsTask implements Runnable {

    final SayHelloActivity_ activity;
    final String text;

    SayHelloShowTipsTask(SayHelloActivity_ activity, String str) {
        this.activity = activity;
        this.text = str;
    }

    @Override
    public void run() {
        SayHelloActivity_.callSuperShowTips(this.activity, this.text);
    }
}
