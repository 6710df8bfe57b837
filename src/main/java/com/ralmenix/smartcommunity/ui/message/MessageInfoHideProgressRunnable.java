package com.ralmenix.smartcommunity.ui.message;

/**
 * Calls callSuperHidProgress on the activity. This runnable carries no data of its own.
 */
class MessageInfoHideProgressRunnable implements Runnable {
    final MessageInfoActivity_ activity;

    MessageInfoHideProgressRunnable(MessageInfoActivity_ activity) {
        this.activity = activity;
    }

    public void run() {
        MessageInfoActivity_.callSuperHidProgress(activity);
    }
}
