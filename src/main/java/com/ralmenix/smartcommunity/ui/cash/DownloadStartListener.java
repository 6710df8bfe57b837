package com.ralmenix.smartcommunity.ui.cash;

import android.webkit.DownloadListener;

class DownloadStartListener implements DownloadListener {
    final DefaultWebView webView;
    
    DownloadStartListener(final DefaultWebView webView) {
        this.webView = webView;
    }
    
    @Override
    public void onDownloadStart(final String s, final String s2, final String s3, final String s4, final long n) {
        this.webView.openBrowser(s);
    }
}
