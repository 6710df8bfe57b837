/*
 * Shows a loading progress from the fragment when a page starts loading and hides it when the page
 * finishes.
 */
package com.ralmenix.smartcommunity.ui.cash;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class CashWebViewClient extends WebViewClient {
    final CashFragment fragment;

    CashWebViewClient(CashFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView webView2, String str) {
        super.onPageFinished(webView2, str);
        fragment.hidProgress();
    }

    @Override
    public void onPageStarted(WebView webView2, String str, Bitmap bitmap) {
        super.onPageStarted(webView2, str, bitmap);
        // The second argument is passed through to the fragment's showProgress.
        fragment.showProgress("加载中...", true);
    }
}
