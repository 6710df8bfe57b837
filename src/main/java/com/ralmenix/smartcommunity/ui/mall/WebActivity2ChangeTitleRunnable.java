/*
 * Queued by WebActivity2_.changeTitle; running it reaches the superclass changeTitle through a
 * private bridge, so the title is not posted again.
 */
package com.ralmenix.smartcommunity.ui.mall;

/**
 * Defers WebActivity2_.callSuperChangeTitle with the title captured at construction.
 */
class WebActivity2ChangeTitleRunnable implements Runnable {
    final WebActivity2_ activity;
    final String title;

    WebActivity2ChangeTitleRunnable(WebActivity2_ activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    @Override
    public void run() {
        WebActivity2_.callSuperChangeTitle(activity, title);
    }
}
