/*
 * Continuation run when a friend-share request finishes. It either shows a network error toast or
 * passes the response's title, content, image URL and link to the fragment's shareToFriends.
 */
package com.ralmenix.smartcommunity.ui.homepage;

import android.widget.Toast;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.uums.response.FriendShareResponse;
import com.ralmenix.smartcommunity.util.DebugLog;

class ShareContinuation implements Continuation<FriendShareResponse, Void> {
    final MyPersonalCenterFragment fragment;
    ShareContinuation(MyPersonalCenterFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public Void then(Task<FriendShareResponse> task) throws Exception {
        FriendShareResponse response = task.getResult();
        // A missing response and one whose ok() is false are treated the same way, with the
        // network error toast.
        if (response == null || !response.ok()) {
            Toast.makeText(fragment.getActivity(), R.string.conversation_net_error_label, Toast.LENGTH_SHORT).show();
        } else {
            DebugLog.error(fragment.TAG, response.getImagUrl());
            fragment.shareToFriends(response.getTitle(), response.getContent(), response.getImagUrl(), response.getTargerLink());
        }
        // The continuation produces no value, so it returns null as its Void result.
        return null;
    }
}
