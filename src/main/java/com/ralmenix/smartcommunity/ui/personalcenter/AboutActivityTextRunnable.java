package com.ralmenix.smartcommunity.ui.personalcenter;

/**
 * Captures str at construction; run passes that same string to access$6000.
 */
class AboutActivityTextRunnable implements Runnable{
    final AboutActivity_ activity;
    final String str;
    AboutActivityTextRunnable(AboutActivity_ activity, String str) {
        this.activity = activity;
        this.str = str;
    }

    @Override
    public void run() {
        AboutActivity_.access$6000(this.activity, this.str);
    }
}
