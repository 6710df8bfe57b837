package com.ralmenix.smartcommunity.ui.personalcenter;

class SuggestFeedbackTask implements Runnable {
    final SuggestFeedbackActivity_ activity;
    final String value;

    SuggestFeedbackTask(SuggestFeedbackActivity_ activity, String value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void run() {
        activity.reloadAge(value);
    }
}
