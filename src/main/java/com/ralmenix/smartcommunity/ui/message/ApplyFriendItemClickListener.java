/*
 * Item-click listener for the friend-application screen that keeps the owning ApplyFriendActivity
 * so a click handler can reach its state.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.view.View;
import android.widget.AdapterView;

class ApplyFriendItemClickListener implements AdapterView.OnItemClickListener {
    final ApplyFriendActivity activity;

    ApplyFriendItemClickListener(ApplyFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    }
}
