/*
 * Holds the url from the showShare call until the task runs on the main looper, where the static
 * bridge reaches the superclass showShare instead of posting again.
 */
package com.ralmenix.smartcommunity.ui.mall;

/**
 * Defers FullScreenWebActivity_.callSuperShowShare with the url captured at construction.
 */
class FullScreenShowShareRunnable implements Runnable {
    final FullScreenWebActivity_ activity;
    final String url;

    FullScreenShowShareRunnable(FullScreenWebActivity_ activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        FullScreenWebActivity_.callSuperShowShare(activity, url);
    }
}
