/*
 * Handler for the chat activity that reacts to one message code.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import android.os.Handler;
import android.os.Message;

class ChatMessageHandler extends Handler {
    final ChatActivity activity;

    ChatMessageHandler(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Code 0 is the one VoiceRecordTimerTask sends; it stops the voice recording and sends it.
        if (message.what == 0) {
            this.activity.stopRecordingAndSend();
        }
    }
}
