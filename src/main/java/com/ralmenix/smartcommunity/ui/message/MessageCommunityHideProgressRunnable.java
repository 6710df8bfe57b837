/*
 * Runnable that, when run, calls MessageCommunityActivity_.callSuperHidProgress on the held
 * activity, so the hide-progress call can be queued and run later.
 */
package com.ralmenix.smartcommunity.ui.message;

class MessageCommunityHideProgressRunnable implements Runnable {
    final MessageCommunityActivity_ activity;

    MessageCommunityHideProgressRunnable(MessageCommunityActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MessageCommunityActivity_.callSuperHidProgress(this.activity);
    }
}
