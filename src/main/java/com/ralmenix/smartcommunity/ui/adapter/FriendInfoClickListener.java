package com.ralmenix.smartcommunity.ui.adapter;

import android.view.View;

import com.ralmenix.smartcommunity.model.bean.FriendSimpleBean;
import com.ralmenix.smartcommunity.ui.message.FriendPerInfoActivity;

/**
 * Click handler that opens FriendPerInfoActivity.start with the adapter's context and the
 * userAccount of the bean captured when the handler was built.
 */
class FriendInfoClickListener implements View.OnClickListener {
    final FriendListAdapter adapter;
    final FriendSimpleBean bean;

    FriendInfoClickListener(FriendListAdapter adapter, FriendSimpleBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        FriendPerInfoActivity.start(adapter.context,bean.userAccount);
    }
}
