package com.ralmenix.smartcommunity.ui.personalcenter;

class SuggestFeedbackRunnable implements Runnable {
    final SuggestFeedbackActivity_ activity;

    SuggestFeedbackRunnable(SuggestFeedbackActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.reload();
    }
}
