/*
 * Opens the FriendPerInfoActivity_ screen for the bound neighbour, putting the neighbour's user
 * account in the extra named jid and starting it from the adapter's context. No adapter listener
 * is involved, so avatar taps work before setListener is called.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.ralmenix.smartcommunity.model.bean.FindNeighbourModel;
import com.ralmenix.smartcommunity.ui.message.FriendPerInfoActivity_;

/**
 * 【邻里-头像】
 */
class NeighbourProfileClickListener implements View.OnClickListener {
    final NeighbourListAdapter adapter;
    final FindNeighbourModel model;

    NeighbourProfileClickListener(NeighbourListAdapter adapter, FindNeighbourModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        Intent perinfoIntent = new Intent(adapter.context, FriendPerInfoActivity_.class);
        perinfoIntent.putExtra("jid", model.getUserAccount());
        adapter.context.startActivity(perinfoIntent);
    }
}
