/*
 * Queued by WebActivity2_.showSelectPicture; the int index is copied at construction, so the
 * superclass showSelectPicture sees the value passed at posting time.
 */
package com.ralmenix.smartcommunity.ui.mall;

/**
 * Defers WebActivity2_.callSuperShowSelectPicture with the index captured at construction.
 */
class WebActivity2ShowSelectPictureRunnable implements Runnable {
    final WebActivity2_ activity;
    final int index;

    WebActivity2ShowSelectPictureRunnable(WebActivity2_ activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        WebActivity2_.callSuperShowSelectPicture(activity, index);
    }
}
