/*
 * Loads a fixed URL into the activity's webView when run, reading the webView field only at that
 * moment.
 */
package com.ralmenix.smartcommunity.ui.cash;

class GameLoadUrlRunnable implements Runnable {
    private final GameActivity activity;
    private final String url;

    GameLoadUrlRunnable(GameActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        activity.webView.loadUrl(url);
    }
}
