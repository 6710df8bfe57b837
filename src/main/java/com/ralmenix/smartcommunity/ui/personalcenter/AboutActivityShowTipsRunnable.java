package com.ralmenix.smartcommunity.ui.personalcenter;

/**
 * Captures str at construction; run passes that same string to callSuperShowTips.
 */
class AboutActivityShowTipsRunnable implements Runnable{
    final AboutActivity_ activity;
    final String str;
    AboutActivityShowTipsRunnable(AboutActivity_ activity, String str) {
        this.activity = activity;
        this.str = str;
    }

    @Override
    public void run() {
        AboutActivity_.callSuperShowTips(this.activity, this.str);
    }
}
