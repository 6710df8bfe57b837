/*
 * Click handler that the TitleHolder event path installs once the user appears in the chat list.
 * It opens the chat with the toJid form and nickname, then finishes the greeting screen.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.view.View;

import com.ralmenix.smartcommunity.util.FriendRequestHelper;

class SayHelloExitClickListener implements View.OnClickListener {

    final SayHelloActivity activity;

    SayHelloExitClickListener(SayHelloActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        FriendRequestHelper.openChat(this.activity, FriendRequestHelper.toJid(this.activity.jid), this.activity.nickName);
        this.activity.finish();
    }
}
