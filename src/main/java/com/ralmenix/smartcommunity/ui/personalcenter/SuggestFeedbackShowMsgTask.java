/*
 * Runnable that keeps an activity and a string and, when run, passes that string to the activity's
 * reload(String).
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

class SuggestFeedbackShowMsgTask implements Runnable {
    final SuggestFeedbackActivity_ activity;
    final String value;

    SuggestFeedbackShowMsgTask(SuggestFeedbackActivity_ activity, String value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void run() {
        activity.reload(value);
    }
}
