/*
 * Holds one activity reference so the blog-create screen's superclass hide-progress step can be
 * handed off as a Runnable.
 */
package com.ralmenix.smartcommunity.ui.message;

/**
 * Calls MBlogCreateActivity_.callSuperHidProgress on the activity given at construction.
 */
class MBlogCreateHideProgressRunnable implements Runnable {
    final MBlogCreateActivity_ activity;

    MBlogCreateHideProgressRunnable(MBlogCreateActivity_ activity) {
        this.activity = activity;
    }

    public void run() {
        MBlogCreateActivity_.callSuperHidProgress(activity);
    }
}
