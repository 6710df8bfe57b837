package com.ralmenix.smartcommunity.ui.mall;

/**
 * Defers WebActivity_.callSuperShowMsg with the message captured at construction.
 */
class WebActivityMessageRunnable implements Runnable {
    final WebActivity_ activity;
    final String message;

    WebActivityMessageRunnable(WebActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        WebActivity_.callSuperShowMsg(activity, message);
    }
}
