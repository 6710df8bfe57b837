package com.ralmenix.smartcommunity.ui.personalcenter;

/**
 * Same shape as AboutActivityShowTipsRunnable, but routes its text to callSuperShowMsg.
 */
class AboutActivityShowMsgRunnable implements Runnable{
    final AboutActivity_ activity;
    final String text;
    AboutActivityShowMsgRunnable(AboutActivity_ activity, String str) {
        this.activity = activity;
        this.text = str;
    }

    @Override
    public void run() {
        AboutActivity_.callSuperShowMsg(this.activity, this.text);
    }
}
