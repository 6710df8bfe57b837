package com.ralmenix.smartcommunity.ui.message;

import android.widget.Toast;

import de.greenrobot.event.EventBus;

import com.ralmenix.smartcommunity.util.FriendRequestHelper;
import com.ralmenix.smartcommunity.util.ModelHolders;

class ApplyFriendResultCallback implements FriendRequestHelper.ResultCallback {
    final ApplyFriendActivity activity;

    ApplyFriendResultCallback(ApplyFriendActivity activity) {
        this.activity = activity;
    }

    /**
     * The message is shown whether or not succ is true. After that, the list reloads and a new
     * FlagDefault goes to EventBus post in every case.
     */
    @Override
    public void onResult(boolean succ, String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        activity.loadApplyList();
        EventBus.getDefault().post(new ModelHolders.FlagDefault());
    }
}
