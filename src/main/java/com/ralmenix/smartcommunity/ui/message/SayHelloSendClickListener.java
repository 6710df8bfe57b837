/*
 * Click handler set on first display when the user is not in the chat list. It sends a friend
 * request over the activity's xmppService with the toJid form and nickname, and reports to
 * SayHelloSendResultListener.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.view.View;

import com.ralmenix.smartcommunity.util.FriendRequestHelper;

class SayHelloSendClickListener implements View.OnClickListener {

    final SayHelloActivity activity;

    SayHelloSendClickListener(SayHelloActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        FriendRequestHelper.requestAddFriend(this.activity.xmppService, FriendRequestHelper.toJid(this.activity.jid), this.activity.nickName, new SayHelloSendResultListener(this));
    }
}
