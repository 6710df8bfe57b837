/*
 * Sends any click on its view to ChatActivity.toggleVoiceMode, whichever view it is attached to.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import android.view.View;

class ChatActionClickListener implements View.OnClickListener {
    final ChatActivity activity;

    ChatActionClickListener(ChatActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.toggleVoiceMode();
    }

}
