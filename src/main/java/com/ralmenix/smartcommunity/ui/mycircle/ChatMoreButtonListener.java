/*
 * Click handler that switches the chat activity to input mode 3 on every click; setInputMode
 * decides what that mode shows.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import android.view.View;

class ChatMoreButtonListener implements View.OnClickListener {
    final ChatActivity activity;

    ChatMoreButtonListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public void onClick(View view) {
        activity.setInputMode(3);
    }
}
