/*
 * After each page finishes loading, copies its title into the GameActivity title; a page without a
 * title leaves the old title in place.
 */
package com.ralmenix.smartcommunity.ui.cash;

import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class GamePageClient extends WebViewClient {
    private final GameActivity activity;

    GamePageClient(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        String title = activity.webView.getTitle();
        if (!TextUtils.isEmpty(title)) {
            activity.setTitleText(title);
        }
    }
}
