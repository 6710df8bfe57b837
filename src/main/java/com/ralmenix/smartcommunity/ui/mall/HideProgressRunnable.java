package com.ralmenix.smartcommunity.ui.mall;

/**
 * Defers hidProgress so it runs wherever this Runnable is executed.
 */
class HideProgressRunnable implements Runnable {
    final WebActivity2.Contact contact;

    HideProgressRunnable(WebActivity2.Contact contact) {
        this.contact = contact;
    }

    @Override
    public void run() {
        contact.activity.hidProgress();
    }
}
