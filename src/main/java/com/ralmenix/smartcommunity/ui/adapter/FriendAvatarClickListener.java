/*
 * Avatar click handler for a friend-request row. It opens the sender's profile screen with the
 * row's jid, then may update the stored message through ChatDao using the adapter's context.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.view.View;

import com.ralmenix.smartcommunity.db.ChatDao;
import com.ralmenix.smartcommunity.model.bean.HomeMessageModel;
import com.ralmenix.smartcommunity.ui.message.FriendPerInfoActivity;

class FriendAvatarClickListener implements View.OnClickListener {

    final HomeMessageAdapter adapter;
    final HomeMessageModel model;

    FriendAvatarClickListener(HomeMessageAdapter adapter, HomeMessageModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        FriendPerInfoActivity.start(adapter.context, model.getJid());
        //查看之后更新数据的未读状态
        if (model.getUnread() != 1) {
            ChatDao.getInstance(adapter.context).updateSystemMessageContent(model.getId(), null);
        }
    }
}
