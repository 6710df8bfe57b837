/*
 * Runnable that holds an activity and a tip text and, when run, passes both to
 * MessageCommunityActivity_.callSuperShowTips.
 */
package com.ralmenix.smartcommunity.ui.message;

class MessageCommunityShowTipsRunnable implements Runnable {
    final MessageCommunityActivity_ activity;
    final String text;

    MessageCommunityShowTipsRunnable(MessageCommunityActivity_ activity, String str) {
        this.activity = activity;
        this.text = str;
    }

    @Override
    public void run() {
        MessageCommunityActivity_.callSuperShowTips(this.activity, this.text);
    }
}
