/*
 * Defers showing a tip: the activity and the text are kept from construction and handed to
 * callSuperShowTips only when run.
 */
package com.ralmenix.smartcommunity.ui.message;

/**
 * Calls MTopicDetailActivity_.callSuperShowTips with the message fixed at construction.
 */
class MTopicDetailShowTipsRunnable implements Runnable {
    final MTopicDetailActivity_ activity;
    final String message;
    MTopicDetailShowTipsRunnable(MTopicDetailActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }
    @Override
    public void run() {
        MTopicDetailActivity_.callSuperShowTips(activity, message);
    }
}
