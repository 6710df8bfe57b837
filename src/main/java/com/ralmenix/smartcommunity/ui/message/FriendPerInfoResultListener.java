/*
 * Receives the outcome of a friend request from FriendRequestHelper and reports it to the user
 * with a short toast.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.widget.Toast;

import de.greenrobot.event.EventBus;

import com.ralmenix.smartcommunity.util.FriendRequestHelper;
import com.ralmenix.smartcommunity.util.ModelHolders;

class FriendPerInfoResultListener implements FriendRequestHelper.ResultCallback {
    final FriendPerInfoActivity activity;

    FriendPerInfoResultListener(FriendPerInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, String message) {
        // Only a successful request posts a FriendChangedEvent on the default EventBus, which lets
        // subscribers reload their friend data.
        if (success) {
            EventBus.getDefault().post(new ModelHolders.FriendChangedEvent());
        }
        // The toast shows the message whether or not the request succeeded.
        Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
    }
}
