/*
 * Member-tile click handler: it reads the member's index from the view's Integer tag under
 * R.id.xxx01 and passes it to openMemberInfo, so every view using it must carry that tag.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import android.view.View;

import com.ralmenix.smartcommunity.R;

class ChatRoomMemberClickListener implements View.OnClickListener {
    final ChatRoomInfoActivity activity;

    ChatRoomMemberClickListener(ChatRoomInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 得到选中项
        int index = (Integer) v.getTag(R.id.xxx01);
        activity.openMemberInfo(index);
    }
}
