package com.ralmenix.smartcommunity.ui.message;

/**
 * Lets refresh be posted and run later against the captured activity.
 */
class MessageCommunityRefreshRunnable implements Runnable {
    final MessageCommunityActivity_ activity;

    MessageCommunityRefreshRunnable(MessageCommunityActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MessageCommunityActivity_.callSuperHidProgress(this.activity);
    }
}
