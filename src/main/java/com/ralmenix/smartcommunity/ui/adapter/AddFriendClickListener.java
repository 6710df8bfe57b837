/*
 * Click handler for the add button on a friend-request row: it passes that row's jid and title to
 * the adapter's FriendAddListener, if one is set.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.view.View;

import com.ralmenix.smartcommunity.model.bean.HomeMessageModel;

class AddFriendClickListener implements View.OnClickListener {

    final HomeMessageAdapter adapter;
    final HomeMessageModel model;

    AddFriendClickListener(HomeMessageAdapter adapter, HomeMessageModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // The listener is read when the click happens, not when the row is bound. A listener set
        // after binding still receives clicks, and a click with no listener set does nothing.
        if (null != adapter.listener) {
            adapter.listener.onAddFriend(model.getJid(), model.getTitle());
        }
    }
}
