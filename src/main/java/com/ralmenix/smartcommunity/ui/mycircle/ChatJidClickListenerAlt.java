/*
 * Same as ChatJidClickListener: on click it cuts chatJid at its first "@", and a JID lacking "@"
 * throws from substring.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import android.view.View;

class ChatJidClickListenerAlt implements View.OnClickListener {
    final ChatActivity activity;

    ChatJidClickListenerAlt(ChatActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        String temp = activity.chatJid.substring(0, activity.chatJid.indexOf("@"));
    }

}
