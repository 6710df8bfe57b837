/*
 * Click handler that keeps a chat activity reference but does nothing when clicked, so its view
 * reacts to no click.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import android.view.View;

class ChatNoopClickListener implements View.OnClickListener {
    final ChatActivity activity;

    ChatNoopClickListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public void onClick(View view) {
    }
}
