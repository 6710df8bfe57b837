/*
 * Queued by WebActivity2_.showTips; when the main looper reaches it, the superclass showTips runs
 * with the text held since posting.
 */
package com.ralmenix.smartcommunity.ui.mall;

/**
 * Defers WebActivity2_.callSuperShowTips with the text captured at construction.
 */
class WebActivity2ShowTipsRunnable implements Runnable {
    final WebActivity2_ activity;
    final String text;

    WebActivity2ShowTipsRunnable(WebActivity2_ activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        WebActivity2_.callSuperShowTips(activity, text);
    }
}
