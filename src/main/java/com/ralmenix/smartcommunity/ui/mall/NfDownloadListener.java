/*
 * Hands each download that the WebView starts to NfX5WebviewActivity.openInBrowser with its URL;
 * the user agent, disposition, MIME type and length are not used.
 */
package com.ralmenix.smartcommunity.ui.mall;

import android.webkit.DownloadListener;

class NfDownloadListener implements DownloadListener {
    final NfX5WebviewActivity activity;

    NfDownloadListener(NfX5WebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        this.activity.openInBrowser(url);
    }
}
