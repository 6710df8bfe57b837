/*
 * Holds the activity and the text from post time until the main looper runs it, then reaches the
 * superclass showTips without posting again.
 */
package com.ralmenix.smartcommunity.ui.mall;

/**
 * Defers AliPayActivity_.callSuperShowTips with the text captured at construction.
 */
class AliPayShowTipsRunnable implements Runnable {
    final AliPayActivity_ activity;
    final String text;

    AliPayShowTipsRunnable(AliPayActivity_ activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        AliPayActivity_.callSuperShowTips(activity, text);
    }
}
