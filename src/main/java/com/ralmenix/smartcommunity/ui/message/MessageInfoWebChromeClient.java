/*
 * Chrome client for the message info web view that hides the activity's progress indicator when
 * page loading reports 100 percent.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class MessageInfoWebChromeClient extends WebChromeClient {
    final MessageInfoActivity activity;

    MessageInfoWebChromeClient(MessageInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Any intermediate progress value leaves the indicator showing.
        if (newProgress == 100) {
            this.activity.hidProgress();
        }
    }
}
