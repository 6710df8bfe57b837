/*
 * Runnable that keeps an activity and a string and, when run, passes the string to the activity's
 * reloadAge method.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

class SuggestFeedbackShowTipsTask implements Runnable {
    final SuggestFeedbackActivity_ activity;
    final String value;

    SuggestFeedbackShowTipsTask(SuggestFeedbackActivity_ activity, String value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void run() {
        activity.reloadAge(value);
    }
}
