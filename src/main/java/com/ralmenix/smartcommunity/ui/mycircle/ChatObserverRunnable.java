/*
 * Does the work of ChatActivity.ChatObserver: logs the change, then sets needsCount and resets
 * queryLimit to 20 on that observer's activity, without running any query itself.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import com.ralmenix.smartcommunity.util.DebugLog;

class ChatObserverRunnable implements Runnable {
    final ChatActivity.ChatObserver observer;

    ChatObserverRunnable(ChatActivity.ChatObserver observer) {
        this.observer = observer;
    }
    @Override
    public void run() {

        DebugLog.debug(ChatActivity.TAG, "ChatObserver.onChange run");
        ChatActivity chatActivity = observer.chatActivity;

        chatActivity.needsCount = true;

        chatActivity.queryLimit = 20;
    }

}
