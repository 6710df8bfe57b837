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
