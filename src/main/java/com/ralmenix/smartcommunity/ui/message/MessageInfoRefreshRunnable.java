package com.ralmenix.smartcommunity.ui.message;

/**
 * Calls access$6000 on the activity. This runnable carries no data of its own.
 */
class MessageInfoRefreshRunnable implements Runnable {
    final MessageInfoActivity_ activity;

    MessageInfoRefreshRunnable(MessageInfoActivity_ activity) {
        this.activity = activity;
    }

    public void run() {
        MessageInfoActivity_.access$6000(activity);
    }
}
