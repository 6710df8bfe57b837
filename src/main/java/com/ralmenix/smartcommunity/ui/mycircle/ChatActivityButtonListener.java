/*
 * Tapping the view this listener is attached to switches the chat screen to input mode 2 by
 * calling setInputMode on the owning ChatActivity.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import android.view.View;

class ChatActivityButtonListener implements View.OnClickListener {
    final ChatActivity activity;

    ChatActivityButtonListener(ChatActivity chatActivity) {
        activity = chatActivity;
    }

    @Override
    public void onClick(View v) {
        activity.setInputMode(2);
    }
}
