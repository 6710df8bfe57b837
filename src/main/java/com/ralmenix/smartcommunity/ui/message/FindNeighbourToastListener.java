/*
 * Friend-request result callback that shows the returned message as a short toast on the
 * fragment's host activity. It leaves every list and all other state unchanged.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.widget.Toast;

import com.ralmenix.smartcommunity.util.FriendRequestHelper;

class FindNeighbourToastListener implements FriendRequestHelper.ResultCallback {
    final FindNeighbourFragment fragment;

    FindNeighbourToastListener(FindNeighbourFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, String message) {
        // Shows the message for success and failure alike.
        Toast.makeText(this.fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
    }
}
