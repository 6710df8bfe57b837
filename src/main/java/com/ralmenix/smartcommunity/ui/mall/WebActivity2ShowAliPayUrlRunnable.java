/*
 * Queued by WebActivity2_.showAliPayUrl on the main-looper handler; when run, the superclass
 * showAliPayUrl receives the url exactly as it was when posted.
 */
package com.ralmenix.smartcommunity.ui.mall;

/**
 * Defers WebActivity2_.callSuperShowAliPayUrl with the url captured at construction.
 */
class WebActivity2ShowAliPayUrlRunnable implements Runnable {
    final WebActivity2_ activity;
    final String url;

    WebActivity2ShowAliPayUrlRunnable(WebActivity2_ activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        WebActivity2_.callSuperShowAliPayUrl(activity, url);
    }
}
