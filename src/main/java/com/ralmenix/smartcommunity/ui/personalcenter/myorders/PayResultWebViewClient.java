/*
 * Locks the activity's webView while a page loads: onPageStarted disables it and onPageFinished
 * enables it again, so it takes no input in between. Errors get no handling beyond the default
 * WebViewClient behavior.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.myorders;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PayResultWebViewClient extends WebViewClient {
    final PayResultActivity activity;

    PayResultWebViewClient(PayResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Reads the activity's webView field directly, so that field must be assigned before any
        // page starts loading.
        activity.webView.setEnabled(true);
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.webView.setEnabled(false);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }
}
