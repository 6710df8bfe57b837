package com.ralmenix.smartcommunity.ui.message;

/**
 * Calls MTopicDetailActivity_.callSuperShowTips with the message fixed at construction.
 */
class TopicDetailShowMsgRunnable implements Runnable {
    final MTopicDetailActivity_ activity;
    final String message;
    TopicDetailShowMsgRunnable(MTopicDetailActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }
    @Override
    public void run() {
        MTopicDetailActivity_.callSuperShowTips(activity, message);
    }
}
