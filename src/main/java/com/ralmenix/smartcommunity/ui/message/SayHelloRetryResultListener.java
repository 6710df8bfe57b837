/*
 * Friend-request result callback for the retry click. It toasts the returned message, posts a new
 * FlagDefault event and finishes the click listener's activity, for success and failure alike.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.widget.Toast;

import de.greenrobot.event.EventBus;

import com.ralmenix.smartcommunity.util.FriendRequestHelper;
import com.ralmenix.smartcommunity.util.ModelHolders;

class SayHelloRetryResultListener implements FriendRequestHelper.ResultCallback {

    final SayHelloRetryClickListener clickListener;

    SayHelloRetryResultListener(SayHelloRetryClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResult(boolean success, String message) {
        Toast.makeText(this.clickListener.activity, message, Toast.LENGTH_SHORT).show();
        EventBus.getDefault().post(new ModelHolders.FlagDefault());
        this.clickListener.activity.finish();
    }
}
