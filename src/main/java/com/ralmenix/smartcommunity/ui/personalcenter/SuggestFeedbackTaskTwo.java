package com.ralmenix.smartcommunity.ui.personalcenter;

class SuggestFeedbackTaskTwo implements Runnable {
    final SuggestFeedbackActivity_ activity;
    final String value;

    SuggestFeedbackTaskTwo(SuggestFeedbackActivity_ activity, String value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void run() {
        activity.reload(value);
    }
}
