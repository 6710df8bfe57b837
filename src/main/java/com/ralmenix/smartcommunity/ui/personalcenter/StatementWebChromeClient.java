/*
 * WebChromeClient that sends an empty message 1 to the activity's mHandler once page progress
 * reaches 100. Every progress value, 100 included, is still passed on to the base class.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class StatementWebChromeClient extends WebChromeClient {

    final StatementActivity activity;

    StatementWebChromeClient(StatementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView cw, int progress) {
        if (progress == 100) {
            activity.mHandler.sendEmptyMessage(1);
        }
        super.onProgressChanged(cw, progress);
    }
}
