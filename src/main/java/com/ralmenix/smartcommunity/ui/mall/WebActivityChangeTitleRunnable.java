/*
 * Queued by WebActivity_.changeTitle; when run, it calls the superclass changeTitle through the
 * private bridge, so the override does not post it again.
 */
package com.ralmenix.smartcommunity.ui.mall;

/**
 * Defers WebActivity_.callSuperChangeTitle with the title captured at construction.
 */
class WebActivityChangeTitleRunnable implements Runnable {
    final WebActivity_ activity;
    final String title;

    WebActivityChangeTitleRunnable(WebActivity_ activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    @Override
    public void run() {
        WebActivity_.callSuperChangeTitle(activity, title);
    }
}
