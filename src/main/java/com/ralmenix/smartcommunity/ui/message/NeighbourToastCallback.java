package com.ralmenix.smartcommunity.ui.message;

import android.widget.Toast;

import de.greenrobot.event.EventBus;

import com.ralmenix.smartcommunity.util.FriendRequestHelper;
import com.ralmenix.smartcommunity.util.ModelHolders;

/**
 * The message is toasted whether error is true or false. A FlagDefault goes to EventBus post, then the
 * friends list reloads.
 */
class NeighbourToastCallback implements FriendRequestHelper.ResultCallback {
    final NeighbourHomeActivity activity;

    NeighbourToastCallback(NeighbourHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean error, String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        EventBus.getDefault().post(new ModelHolders.FlagDefault());
        activity.refreshFriends();

    }
}
