package com.ralmenix.smartcommunity.ui.mall;

import android.content.Context;
import android.webkit.ConsoleMessage;

import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.SelectPicWebChromeClient;

/**
 * Logs every page console message at error level and still delegates to the parent client.
 */
class ConsoleLogChromeClient extends SelectPicWebChromeClient {
    final FullScreenWebActivity activity;

    ConsoleLogChromeClient(FullScreenWebActivity activity, Context context) {

        super(context);
        this.activity = activity;
    }
    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        DebugLog.error(activity.TAG, consoleMessage.message());
        // the page's refresh function is missing, so load the page again
        if (consoleMessage.message().contains("Uncaught ReferenceError: refreshData")) {
            activity.loadWeb(activity.currentUrl);
        }
        return super.onConsoleMessage(consoleMessage);
    }
}
