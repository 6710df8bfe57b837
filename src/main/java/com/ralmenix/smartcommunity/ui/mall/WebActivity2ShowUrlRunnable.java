/*
 * Queued by WebActivity2_.showUrl; until run it holds the activity and both strings, then hands
 * them to the superclass showUrl without swapping their order.
 */
package com.ralmenix.smartcommunity.ui.mall;

/**
 * Passes first and second to WebActivity2_.callSuperShowUrl in construction order.
 */
class WebActivity2ShowUrlRunnable implements Runnable {
    final WebActivity2_ activity;
    final String first;
    final String second;

    WebActivity2ShowUrlRunnable(WebActivity2_ activity, String first, String second) {
        this.activity = activity;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        WebActivity2_.callSuperShowUrl(activity, first, second);
    }
}
