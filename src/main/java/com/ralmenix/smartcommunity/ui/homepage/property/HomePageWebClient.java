/*
 * WebViewClient that keeps every navigation inside the same WebView and rewrites each URL through
 * HomePageHFragment.appendSizeParams before loading it. Both the request-based and the
 * string-based overrides return true, telling the WebView the load has been handled; the page
 * start, page finish and HTTP error callbacks only call the default behaviour.
 */
package com.ralmenix.smartcommunity.ui.homepage.property;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class HomePageWebClient extends WebViewClient {

    final HomePageHFragment fragment;

    HomePageWebClient(HomePageHFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // On API 21 and up the URL is read from request.getUrl; returning true after loadUrl stops
        // the WebView from also loading the unmodified URL itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.loadUrl(HomePageHFragment.appendSizeParams(fragment, request.getUrl().toString()));
        } else {
            view.loadUrl(HomePageHFragment.appendSizeParams(fragment, request.toString()));
        }
        return true;

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(HomePageHFragment.appendSizeParams(fragment, url));
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request,
                                    WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
    }
}
