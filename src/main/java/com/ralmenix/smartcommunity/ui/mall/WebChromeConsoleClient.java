/*
 * Logs each JavaScript console message from the page as an error under WebActivity.TAG. A message
 * reporting an uncaught ReferenceError for refreshData makes the activity reload currentUrl
 * through loadWeb.
 */
package com.ralmenix.smartcommunity.ui.mall;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import com.ralmenix.smartcommunity.util.DebugLog;

class WebChromeConsoleClient extends WebChromeClient {
    final WebActivity activity;

    WebChromeConsoleClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        DebugLog.error(WebActivity.TAG, "console: " + consoleMessage.message());
        // the page has no refreshData yet, so load the current page again
        if (consoleMessage.message().contains("Uncaught ReferenceError: refreshData")) {
            activity.loadWeb(activity.currentUrl);
        }
        // The default handling still runs after logging and any reload.
        return super.onConsoleMessage(consoleMessage);
    }
}
