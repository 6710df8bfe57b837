package com.ralmenix.smartcommunity.ui.personalcenter;

/**
 * Same shape as AboutActivityTextRunnable, but routes its text to access$5900.
 */
class AboutActivityLabelRunnable implements Runnable{
    final AboutActivity_ activity;
    final String text;
    AboutActivityLabelRunnable(AboutActivity_ activity, String str) {
        this.activity = activity;
        this.text = str;
    }

    @Override
    public void run() {
        AboutActivity_.access$5900(this.activity, this.text);
    }
}
