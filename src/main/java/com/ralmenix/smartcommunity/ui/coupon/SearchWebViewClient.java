/*
 * Keeps every link inside the embedded web view by loading it there and returning true, and sets
 * hasNavigated on the first such link.
 */
package com.ralmenix.smartcommunity.ui.coupon;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class SearchWebViewClient extends WebViewClient {
    final CouponSearchActivity activity;

    SearchWebViewClient(CouponSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        if (!activity.hasNavigated) {
        	activity.hasNavigated = true;
        }
        return true;
    }
}
