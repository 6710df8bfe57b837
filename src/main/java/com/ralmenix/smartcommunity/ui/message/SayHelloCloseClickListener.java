/*
 * Click handler for when the other user is already in the chat list. It opens a chat with the
 * activity's jid, after toJid, and nickname, then finishes the greeting screen.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.view.View;

import com.ralmenix.smartcommunity.util.FriendRequestHelper;

class SayHelloCloseClickListener implements View.OnClickListener {

    final SayHelloActivity activity;

    SayHelloCloseClickListener(SayHelloActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        FriendRequestHelper.openChat(this.activity, FriendRequestHelper.toJid(this.activity.jid), this.activity.nickName);
        this.activity.finish();
    }
}
