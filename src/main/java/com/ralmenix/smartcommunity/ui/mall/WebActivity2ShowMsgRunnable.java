/*
 * Queued by WebActivity2_.showMsg; several posts run in posting order, and each shows its own
 * message through the superclass showMsg on the main thread.
 */
package com.ralmenix.smartcommunity.ui.mall;

/**
 * Defers WebActivity2_.callSuperShowMsg with the message captured at construction.
 */
class WebActivity2ShowMsgRunnable implements Runnable {
    final WebActivity2_ activity;
    final String message;

    WebActivity2ShowMsgRunnable(WebActivity2_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        WebActivity2_.callSuperShowMsg(activity, message);
    }
}
