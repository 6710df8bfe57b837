/*
 * Defers showing a message: both the activity and the text are kept from construction and handed
 * to callSuperShowMsg only when run.
 */
package com.ralmenix.smartcommunity.ui.message;

/**
 * Calls MTopicDetailActivity_.callSuperShowMsg with the message fixed at construction.
 */
class MTopicDetailShowMsgRunnable implements Runnable {
    final MTopicDetailActivity_ activity;
    final String message;

    MTopicDetailShowMsgRunnable(MTopicDetailActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        MTopicDetailActivity_.callSuperShowMsg(activity, message);
    }
}
