/*
 * Holds the activity and the title from post time until the main looper runs it, then reaches the
 * superclass showMsg without posting again.
 */
package com.ralmenix.smartcommunity.ui.mall;

/**
 * Defers AliPayActivity_.callSuperShowMsg with the title captured at construction.
 */
class AliPayShowMsgRunnable implements Runnable {
    final AliPayActivity_ activity;
    final String title;

    AliPayShowMsgRunnable(AliPayActivity_ activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    @Override
    public void run() {
        AliPayActivity_.callSuperShowMsg(activity, title);
    }
}
