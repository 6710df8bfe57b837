/*
 * Opens the profile screen of one nearby user when clicked, passing the owning adapter's context
 * and that user's account.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.view.View;

import com.ralmenix.smartcommunity.model.bean.NearbyFriendModel;
import com.ralmenix.smartcommunity.ui.message.FriendPerInfoActivity;

class NearbyFriendClickListener implements View.OnClickListener {
    final NearbyFriendAdapter adapter;
    final NearbyFriendModel friend;

    NearbyFriendClickListener(NearbyFriendAdapter adapter, NearbyFriendModel friend) {
        this.adapter = adapter;
        this.friend = friend;
    }

    @Override
    public void onClick(View v) {
        // The context is read from the adapter at click time rather than stored here.
        FriendPerInfoActivity.start(adapter.context, friend.getUserAccount());
    }
}
