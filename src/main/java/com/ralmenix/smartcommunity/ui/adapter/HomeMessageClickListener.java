/*
 * Handles clicks on a message row's action button by passing that message's jid and title to the
 * adapter's MessageListener through onItemAction. It does nothing when the adapter has no
 * listener.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.view.View;

import com.ralmenix.smartcommunity.model.bean.HomeMessageModel;

/**
 * “添加”按钮：接受这条好友请求，请求者的名字取自消息标题
 */
class HomeMessageClickListener implements View.OnClickListener {

    final HomeMessageListAdapter adapter;
    final HomeMessageModel model;

    HomeMessageClickListener(HomeMessageListAdapter adapter, HomeMessageModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, not when this handler is created.
        if (adapter.listener != null) {
            adapter.listener.onItemAction(model.getJid(), model.getTitle());
        }
    }
}
