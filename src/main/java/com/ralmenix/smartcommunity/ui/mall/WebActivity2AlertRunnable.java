/*
 * Queued by WebActivity2_.alert on its main-looper handler; it holds the activity and both strings
 * until the handler runs it, then reaches the superclass alert.
 */
package com.ralmenix.smartcommunity.ui.mall;

/**
 * Passes first and second to WebActivity2_.callSuperAlert in construction order.
 */
class WebActivity2AlertRunnable implements Runnable {
    final WebActivity2_ activity;
    final String first;
    final String second;

    WebActivity2AlertRunnable(WebActivity2_ activity, String first, String second) {
        this.activity = activity;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        WebActivity2_.callSuperAlert(activity, first, second);
    }
}
