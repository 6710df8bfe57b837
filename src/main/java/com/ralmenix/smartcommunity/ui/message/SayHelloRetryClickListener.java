/*
 * Click handler that the TitleHolder event path installs when the user is not in the chat list. It
 * sends a friend request over the activity's xmppService and reports to
 * SayHelloRetryResultListener.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.view.View;

import com.ralmenix.smartcommunity.util.FriendRequestHelper;

class SayHelloRetryClickListener implements View.OnClickListener {

    final SayHelloActivity activity;

    SayHelloRetryClickListener(SayHelloActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        FriendRequestHelper.requestAddFriend(this.activity.xmppService, FriendRequestHelper.toJid(this.activity.jid), this.activity.nickName, new SayHelloRetryResultListener(this));
    }
}
