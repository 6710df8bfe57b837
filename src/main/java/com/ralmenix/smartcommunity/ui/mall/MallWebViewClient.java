/*
 * Ties page loading to the fragment's progress display: each page start shows it with the text
 * 加载中..., and each page finish hides it. Both callbacks first run the base WebViewClient
 * behaviour.
 */
package com.ralmenix.smartcommunity.ui.mall;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class MallWebViewClient extends WebViewClient {
    final NfysMallFragment fragment;

    MallWebViewClient(NfysMallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        fragment.hidProgress();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        fragment.showProgress("加载中...", true);
    }
}
