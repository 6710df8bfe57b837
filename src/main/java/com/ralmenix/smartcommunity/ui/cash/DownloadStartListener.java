/*
 * Sends any download the page starts to DefaultWebView.openBrowser with its URL; the type, size
 * and headers are ignored.
 */
package com.ralmenix.smartcommunity.ui.cash;

import android.webkit.DownloadListener;

class DownloadStartListener implements DownloadListener {
    final DefaultWebView webView;
    
    DownloadStartListener(final DefaultWebView webView) {
        this.webView = webView;
    }
    
    @Override
    public void onDownloadStart(final String url, final String userAgent, final String contentDisposition, final String mimetype, final long contentLength) {
        this.webView.openBrowser(url);
    }
}
