/*
 * Runnable that, when run, calls reload() with no arguments on the SuggestFeedbackActivity_ given
 * to its constructor.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

class SuggestFeedbackHideProgressRunnable implements Runnable {
    final SuggestFeedbackActivity_ activity;

    SuggestFeedbackHideProgressRunnable(SuggestFeedbackActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.reload();
    }
}
