/*
 * Logs each page console message as an error; when the text contains an uncaught ReferenceError
 * for refreshData, it also reloads the fragment's currentUrl. The message then goes on to the
 * default WebChromeClient handling.
 */
package com.ralmenix.smartcommunity.ui.mall;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import com.ralmenix.smartcommunity.util.DebugLog;

class WebChromeLogClient extends WebChromeClient {
    final WebFragment fragment;

    WebChromeLogClient(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        DebugLog.error(WebFragment.TAG, "console: " + consoleMessage.message());
        boolean refreshData = consoleMessage.message().contains("Uncaught ReferenceError: refreshData");
        if (refreshData) {
            fragment.loadWeb(fragment.currentUrl);
        }
        return super.onConsoleMessage(consoleMessage);
    }
}
