/*
 * Friend-request result callback for the send click. It toasts the returned message, posts a new
 * FlagDefault event on the default EventBus and then finishes the click listener's activity.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.widget.Toast;

import de.greenrobot.event.EventBus;

import com.ralmenix.smartcommunity.util.FriendRequestHelper;
import com.ralmenix.smartcommunity.util.ModelHolders;

class SayHelloSendResultListener implements FriendRequestHelper.ResultCallback {

    final SayHelloSendClickListener clickListener;

    SayHelloSendResultListener(SayHelloSendClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResult(boolean success, String message) {
        // Shows the server message and finishes the activity whether or not the request succeeded.
        Toast.makeText(this.clickListener.activity, message, Toast.LENGTH_SHORT).show();
        // The event is posted before finish is called on the activity.
        EventBus.getDefault().post(new ModelHolders.FlagDefault());
        this.clickListener.activity.finish();
    }
}
