/*
 * When run, loads a URL in the WebView of CashWebViewActivity; CashWebViewActivity.loadUrl posts
 * it to the UI thread.
 */
package com.ralmenix.smartcommunity.ui.cash;

class LoadUrlRunnable implements Runnable {
    final String url;
    final CashWebViewActivity activity;
    
    LoadUrlRunnable(final CashWebViewActivity activity, final String url) {
        this.activity = activity;
        this.url = url;
    }
    
    @Override
    public void run() {
        this.activity.webView.loadUrl(this.url);
    }
}
