package com.ralmenix.smartcommunity.ui.mall;

/**
 * Defers WebActivity_.callSuperShowAliPayUrl with the url captured at construction, not with whatever
 * page is current when this runs.
 */
class WebActivityShowAliPayUrlRunnable implements Runnable {
    final WebActivity_ activity;
    final String url;

    WebActivityShowAliPayUrlRunnable(WebActivity_ activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        WebActivity_.callSuperShowAliPayUrl(activity, url);
    }
}
