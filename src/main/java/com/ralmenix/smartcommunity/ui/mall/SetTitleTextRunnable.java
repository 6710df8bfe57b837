/*
 * Runnable that sets the activity's titleView3 text to the stored title, so that other threads can
 * post the change to the UI thread.
 */
package com.ralmenix.smartcommunity.ui.mall;

class SetTitleTextRunnable implements Runnable {
    final NfX5WebviewActivity activity;
    final String title;

    SetTitleTextRunnable(NfX5WebviewActivity activity, String str) {
        this.activity = activity;
        this.title = str;
    }

    @Override
    public void run() {
        this.activity.titleView3.setText(this.title);
    }
}
