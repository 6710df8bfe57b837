/*
 * Result callback that ignores both the success flag and the message and posts a new
 * ModelHolders.FlagDefault event on the default EventBus, so subscribers are notified whatever the
 * outcome.
 */
package com.ralmenix.smartcommunity.ui.homepage.property;

import de.greenrobot.event.EventBus;

import com.ralmenix.smartcommunity.util.FriendRequestHelper;
import com.ralmenix.smartcommunity.util.ModelHolders;

class MessageRefreshListener implements FriendRequestHelper.ResultCallback {

    final MessageHFragment fragment;

    MessageRefreshListener(MessageHFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, String msg) {
        EventBus.getDefault().post(new ModelHolders.FlagDefault());
    }
}
