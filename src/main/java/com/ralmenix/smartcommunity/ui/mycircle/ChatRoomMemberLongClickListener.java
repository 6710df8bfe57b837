package com.ralmenix.smartcommunity.ui.mycircle;

import android.view.View;

/**
 * Member grid's add cell: opens the friend picker to invite members into this room.
 */
class ChatRoomMemberLongClickListener implements View.OnClickListener {
    final ChatRoomInfoActivity activity;

    ChatRoomMemberLongClickListener(ChatRoomInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openFriendPicker();
    }
}
