/*
 * Friend-request result callback for FindMessageActivity that shows the returned message as a
 * short toast, whether or not the request succeeded.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.widget.Toast;

import com.ralmenix.smartcommunity.util.FriendRequestHelper;

class ToastCallback implements FriendRequestHelper.ResultCallback {

    final FindMessageActivity activity;

    ToastCallback(FindMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean successful, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
