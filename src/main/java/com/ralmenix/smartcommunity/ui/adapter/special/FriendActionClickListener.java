/*
 * Debounced click handler for the friend button in another user's profile header, passing the
 * bean's userAccount to the FriendInfoBinder's listener.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.view.View;

import com.ralmenix.smartcommunity.model.bean.FriendHeanderBean;
import com.ralmenix.smartcommunity.util.DebouncedClickListener;

class FriendActionClickListener extends DebouncedClickListener {
    final FriendInfoBinder binder;
    final String action;
    final FriendHeanderBean bean;

    FriendActionClickListener(FriendInfoBinder binder, String action, FriendHeanderBean bean) {
        this.binder = binder;
        this.action = action;
        this.bean = bean;
    }

    @Override
    protected void onDebouncedClick(View v) {
        // action is the bean's isFriends value: "0" greets, "1" sends a message, and anything else
        // does nothing.
        if ("0".equals(action)) {
            binder.listener.onGreet(bean.userAccount);
        } else if ("1".equals(action)) {
            binder.listener.onSendMessage(bean.userAccount);
        }
    }
}
