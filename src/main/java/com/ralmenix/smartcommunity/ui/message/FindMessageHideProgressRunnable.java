/*
 * Holds one activity reference so the superclass hide-progress step can be handed off as a
 * Runnable and run later.
 */
package com.ralmenix.smartcommunity.ui.message;

/**
 * Calls FindMessageActivity_.callSuperHidProgress on the activity given at construction.
 */
class FindMessageHideProgressRunnable implements Runnable {
    final FindMessageActivity_ activity;

    FindMessageHideProgressRunnable(FindMessageActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FindMessageActivity_.callSuperHidProgress(activity);
    }

}
