/*
 * Item-click handler for the chat room list: it reads the tapped room's jid and natural name from
 * the fragment's adapter at that position and opens a chat with them.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import android.view.View;
import android.widget.AdapterView;

class ChatRoomItemClickListener implements AdapterView.OnItemClickListener {
    final ChatRoomFragment fragment;

    ChatRoomItemClickListener(ChatRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> av, View view, int pos, long id) {
        String id2 = fragment.adapter.getItem(pos).getJid();
        String mid2 = fragment.adapter.getItem(pos).getNaturalName();
        fragment.startChatActivity(id2, mid2);
    }
}
