package com.ralmenix.smartcommunity.ui.mall;

/**
 * Defers showProgress so it runs wherever this Runnable is executed.
 */
class ShowProgressRunnable implements Runnable {
    final WebActivity2.Contact contact;

    ShowProgressRunnable(WebActivity2.Contact contact) {
        this.contact = contact;
    }

    @Override
    public void run() {
        contact.activity.showProgress("加载中...", true);
    }
}
