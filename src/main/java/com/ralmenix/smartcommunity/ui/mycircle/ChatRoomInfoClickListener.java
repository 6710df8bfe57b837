/*
 * Click handler that forwards any click on the view it is attached to into
 * ChatRoomInfoActivity.openFriendPicker.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import android.view.View;

class ChatRoomInfoClickListener implements View.OnClickListener {

    final ChatRoomInfoActivity activity;

    ChatRoomInfoClickListener(ChatRoomInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openFriendPicker();
    }
}
