package com.ralmenix.smartcommunity.ui.message;

/**
 * Calls FindMessageActivity_.access$6000 on the activity given at construction.
 */
class FindMessageHideProgressRunnable implements Runnable {
    final FindMessageActivity_ activity;

    FindMessageHideProgressRunnable(FindMessageActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FindMessageActivity_.access$6000(activity);
    }

}
