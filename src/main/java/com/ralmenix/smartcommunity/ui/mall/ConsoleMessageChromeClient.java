/*
 * A chrome client that logs each console message from the page as an error. When a refreshData
 * reference error appears, it reloads the activity's current URL, then defers to the parent
 * client.
 */
package com.ralmenix.smartcommunity.ui.mall;

import android.content.Context;
import android.webkit.ConsoleMessage;

import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.SelectPicWebChromeClient;

class ConsoleMessageChromeClient extends SelectPicWebChromeClient {
    final WebActivity2 activity;

    ConsoleMessageChromeClient(WebActivity2 activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        DebugLog.error(WebActivity2.TAG, consoleMessage.message());
        // Reload the current page when its refreshData function is missing
        if (consoleMessage.message().contains("Uncaught ReferenceError: refreshData")) {
            activity.loadWeb(activity.currentUrl);
        }
        // The parent's result is returned, so its own console handling still applies after the log
        // and any reload.
        return super.onConsoleMessage(consoleMessage);
    }
}
