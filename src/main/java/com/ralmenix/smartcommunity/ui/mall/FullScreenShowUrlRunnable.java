/*
 * Holds both strings of a showUrl call until the main looper runs the task; the bridge then hands
 * them to the superclass showUrl, since calling the override would only post again.
 */
package com.ralmenix.smartcommunity.ui.mall;

/**
 * Passes first and second to FullScreenWebActivity_.callSuperShowUrl in construction order.
 */
class FullScreenShowUrlRunnable implements Runnable {
    final FullScreenWebActivity_ activity;
    final String first;
    final String second;

    FullScreenShowUrlRunnable(FullScreenWebActivity_ activity, String first, String second) {
        this.activity = activity;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        FullScreenWebActivity_.callSuperShowUrl(activity, first, second);
    }
}
