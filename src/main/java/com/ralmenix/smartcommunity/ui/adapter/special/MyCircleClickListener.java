/*
 * Click handler on the circle count area of another user's profile: it records event "2.0-click84"
 * through BaiduStatManager, then opens MyCircleActivity for the bean's userAccount using the
 * context captured when FriendInfoBinder bound the header.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.content.Context;
import android.view.View;

import com.ralmenix.smartcommunity.controller.BaiduStatManager;
import com.ralmenix.smartcommunity.model.bean.FriendHeanderBean;
import com.ralmenix.smartcommunity.ui.message.MyCircleActivity;

class MyCircleClickListener implements View.OnClickListener {
    final FriendInfoBinder binder;
    final Context context;
    final FriendHeanderBean bean;

    MyCircleClickListener(FriendInfoBinder binder, Context context, FriendHeanderBean bean) {
        this.binder = binder;
        this.context = context;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        BaiduStatManager.getInstance().onEventTriggered("2.0-click84", "【他人个人主页】圈子入口点击次数");
        MyCircleActivity.start(context, bean.userAccount);
    }
}
