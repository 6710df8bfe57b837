/*
 * Queued by WebActivity_.showUrl; when run, the superclass showUrl receives the url captured at
 * posting, whatever has happened to the page since.
 */
package com.ralmenix.smartcommunity.ui.mall;

/**
 * Defers WebActivity_.callSuperShowUrl with the url captured at construction.
 */
class WebActivityShowUrlRunnable implements Runnable {
    final WebActivity_ activity;
    final String url;

    WebActivityShowUrlRunnable(WebActivity_ activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        WebActivity_.callSuperShowUrl(activity, url);
    }
}
