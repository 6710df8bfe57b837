/*
 * Opens FriendPerInfoActivity for the account of the message's author, started from the adapter's
 * context. The account is read at click time from the model captured when the row was bound.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.view.View;

import com.ralmenix.smartcommunity.model.bean.CommunityMsgModel;
import com.ralmenix.smartcommunity.ui.message.FriendPerInfoActivity;

class CommunityNicknameClickListener implements View.OnClickListener {

    final CommunityMessageAdapter adapter;

    final CommunityMsgModel model;

    CommunityNicknameClickListener(CommunityMessageAdapter owner, CommunityMsgModel model) {
        adapter = owner;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        String userAccount = model.getUserAccount();
        FriendPerInfoActivity.start(adapter.context, userAccount);
    }
}
