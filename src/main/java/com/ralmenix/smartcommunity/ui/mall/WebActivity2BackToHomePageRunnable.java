package com.ralmenix.smartcommunity.ui.mall;

/**
 * Keeps the activity reachable until run, then calls WebActivity2_.callSuperHandleBackToHomePage.
 */
class WebActivity2BackToHomePageRunnable implements Runnable {
    final WebActivity2_ activity;

    WebActivity2BackToHomePageRunnable(WebActivity2_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WebActivity2_.callSuperHandleBackToHomePage(activity);
    }
}
