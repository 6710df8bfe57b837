/*
 * Click handler on the friend count area of another user's profile: it records event "2.0-click85"
 * through BaiduStatManager, then opens FriendListActivity for the bean's userAccount using the
 * context captured at bind time.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.content.Context;
import android.view.View;

import com.ralmenix.smartcommunity.controller.BaiduStatManager;
import com.ralmenix.smartcommunity.model.bean.FriendHeanderBean;
import com.ralmenix.smartcommunity.ui.message.FriendListActivity;

class FriendListClickListener implements View.OnClickListener {
    final FriendInfoBinder binder;
    final Context context;
    final FriendHeanderBean bean;

    FriendListClickListener(FriendInfoBinder binder, Context context, FriendHeanderBean bean) {
        this.binder = binder;
        this.context = context;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // The event is logged before the activity starts, so every tap is counted.
        BaiduStatManager.getInstance().onEventTriggered("2.0-click85", "【他人个人主页】好友入口点击次数");
        FriendListActivity.start(context, bean.userAccount);
    }
}
