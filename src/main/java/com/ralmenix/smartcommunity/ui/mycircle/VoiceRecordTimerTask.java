/*
 * Timer task that passes control from the timer thread to the chat activity's handler. It sends
 * message code 0, which ChatMessageHandler turns into stopping and sending the recording.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import android.os.Message;

import java.util.TimerTask;

class VoiceRecordTimerTask extends TimerTask {
    final ChatActivity activity;

    VoiceRecordTimerTask(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.what = 0;
        this.activity.eventHandler.sendMessage(message);
    }
}
