/*
 * Queued by WebActivity_.showTips; once the main looper reaches it, the superclass showTips runs
 * with the text held since posting.
 */
package com.ralmenix.smartcommunity.ui.mall;

/**
 * Defers WebActivity_.callSuperShowTips with the text captured at construction.
 */
class WebActivityShowTipsRunnable implements Runnable {
    final WebActivity_ activity;
    final String text;

    WebActivityShowTipsRunnable(WebActivity_ activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        WebActivity_.callSuperShowTips(activity, text);
    }
}
