/*
 * Opens a chat with the bound neighbour through FriendRequestHelper, passing the adapter's context
 * and the neighbour's user account and nickname. It checks no adapter listener.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.view.View;

import com.ralmenix.smartcommunity.model.bean.NewNeighbourModel;
import com.ralmenix.smartcommunity.util.FriendRequestHelper;

/**
 * 【邻里-聊天】
 */
class NeighbourChatClickListener implements View.OnClickListener {
    final NewNeighbourAdapter adapter;
    final NewNeighbourModel model;

    NeighbourChatClickListener(NewNeighbourAdapter adapter, NewNeighbourModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        FriendRequestHelper.openChat(adapter.context, model.getUserAccount(), model.getNickName());
    }
}
