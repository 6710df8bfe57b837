/*
 * Avatar click handler for a neighbour row. It starts the friend profile activity through the
 * adapter's context and passes the neighbour's user account as the "jid" extra.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.ralmenix.smartcommunity.model.bean.NewNeighbourModel;
import com.ralmenix.smartcommunity.ui.message.FriendPerInfoActivity_;

class OpenFriendInfoListener implements View.OnClickListener {

    final NewNeighbourAdapter adapter;
    final NewNeighbourModel neighbour;

    OpenFriendInfoListener(NewNeighbourAdapter adapter, NewNeighbourModel neighbour) {
        this.adapter = adapter;
        this.neighbour = neighbour;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, FriendPerInfoActivity_.class);
        // The profile screen receives the user account under the key "jid". This row has no
        // separate jid field.
        intent.putExtra("jid", neighbour.getUserAccount());
        // The launch uses whatever context the adapter was built with.
        adapter.context.startActivity(intent);
    }
}
