/*
 * Long-press handler for the room list that hands the row view, position and id to
 * ChatRoomFragment.showItemMenu.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import android.view.View;
import android.widget.AdapterView;

class ChatRoomItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final ChatRoomFragment fragment;

    ChatRoomItemLongClickListener(ChatRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> av, View view, int pos, long id) {
        //显示菜单
        fragment.showItemMenu(view, pos, id);
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }
}
