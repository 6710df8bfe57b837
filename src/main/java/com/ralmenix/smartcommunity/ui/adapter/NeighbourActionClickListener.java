/*
 * Handles the greeting button of a neighbour row in NeighbourListAdapter, with the model and
 * position captured when the row is bound.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.view.View;

import com.ralmenix.smartcommunity.model.bean.FindNeighbourModel;
import com.ralmenix.smartcommunity.util.FriendRequestHelper;

/**
 * 【邻里-发消息/打招呼】
 */
class NeighbourActionClickListener implements View.OnClickListener {
    final NeighbourListAdapter adapter;
    final FindNeighbourModel model;
    final int position;

    NeighbourActionClickListener(NeighbourListAdapter adapter, FindNeighbourModel model, int position) {
        this.adapter = adapter;
        this.model = model;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Flag 2 opens a chat at once with the neighbour's account and nickname and needs no
        // listener; any other flag, null included, goes to onMessageClick with the stored
        // position, and is dropped when no listener is set.
        if ("2".equals(model.getFlag())) {
            FriendRequestHelper.openChat(adapter.context, model.getUserAccount(), model.getNickName());
        } else {
            if (adapter.listener != null) {
                adapter.listener.onMessageClick(position);
            }
        }
    }
}
