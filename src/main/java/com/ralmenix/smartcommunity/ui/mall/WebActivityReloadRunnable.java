package com.ralmenix.smartcommunity.ui.mall;

/**
 * Reloads with the url captured at construction, not with whatever page is current when this runs.
 */
class WebActivityReloadRunnable implements Runnable {
    final WebActivity_ activity;
    final String url;

    WebActivityReloadRunnable(WebActivity_ activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        WebActivity_.callSuperShowAliPayUrl(activity, url);
    }
}
