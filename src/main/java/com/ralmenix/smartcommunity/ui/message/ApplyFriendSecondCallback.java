package com.ralmenix.smartcommunity.ui.message;

import android.widget.Toast;

import de.greenrobot.event.EventBus;

import com.ralmenix.smartcommunity.util.FriendRequestHelper;
import com.ralmenix.smartcommunity.util.ModelHolders;

class ApplyFriendSecondCallback implements FriendRequestHelper.ResultCallback {
    final ApplyFriendActivity activity;

    ApplyFriendSecondCallback(ApplyFriendActivity activity) {
        this.activity = activity;
    }

    /**
     * This body matches ApplyFriendResultCallback. The message is shown whatever succ is, the list
     * reloads, and a FlagDefault goes to EventBus post.
     */
    @Override
    public void onResult(boolean succ, String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        activity.loadApplyList();
        EventBus.getDefault().post(new ModelHolders.FlagDefault());
    }
}
