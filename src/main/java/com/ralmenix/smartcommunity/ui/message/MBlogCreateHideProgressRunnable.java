package com.ralmenix.smartcommunity.ui.message;

/**
 * Calls MBlogCreateActivity_.access$5600 on the activity given at construction.
 */
class MBlogCreateHideProgressRunnable implements Runnable {
    final MBlogCreateActivity_ activity;

    MBlogCreateHideProgressRunnable(MBlogCreateActivity_ activity) {
        this.activity = activity;
    }

    public void run() {
        MBlogCreateActivity_.access$5600(activity);
    }
}
