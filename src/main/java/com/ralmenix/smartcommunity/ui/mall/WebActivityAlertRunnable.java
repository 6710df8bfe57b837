/*
 * Queued by WebActivity_.alert on its main-looper handler; it keeps the activity and both strings
 * alive until run, then reaches the superclass alert.
 */
package com.ralmenix.smartcommunity.ui.mall;

/**
 * Passes first and second to WebActivity_.callSuperAlert in construction order.
 */
class WebActivityAlertRunnable implements Runnable {
    final WebActivity_ activity;
    final String first;
    final String second;

    WebActivityAlertRunnable(WebActivity_ activity, String first, String second) {
        this.activity = activity;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        WebActivity_.callSuperAlert(activity, first, second);
    }
}
