/*
 * When an entry is picked from the group list, copies that entry's text into the activity's
 * groupDropDown.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import android.view.View;
import android.widget.AdapterView;

import com.ralmenix.smartcommunity.util.DebugLog;

import java.util.List;

class FriendItemClickListener implements AdapterView.OnItemClickListener {
    final AcceptFriendActivity activity;
    final List friends;
    FriendItemClickListener(AcceptFriendActivity activity, List friends){
        this.activity = activity;
        this.friends = friends;
    }
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DebugLog.debug(AcceptFriendActivity.TAG, "you choose:" + position);
        // position indexes friends directly, so the list must hold the adapter's items in the same
        // order. Each element must be a CharSequence, or the cast throws.
        activity.groupDropDown.setText((CharSequence) friends.get(position));
    }
}
