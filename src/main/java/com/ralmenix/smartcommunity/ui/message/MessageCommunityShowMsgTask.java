/*
 * Defers showing a message: the activity and text stored at construction are handed to
 * callSuperShowMsg only when run.
 */
package com.ralmenix.smartcommunity.ui.message;

/**
 * Runnable that passes the stored text to MessageCommunityActivity_.callSuperShowMsg.
 */
class MessageCommunityShowMsgTask implements Runnable {

    final MessageCommunityActivity_ activity;
    final String text;

    MessageCommunityShowMsgTask(MessageCommunityActivity_ activity, String str) {
        this.activity = activity;
        this.text = str;
    }

    @Override
    public void run() {
        MessageCommunityActivity_.callSuperShowMsg(this.activity, this.text);
    }
}
