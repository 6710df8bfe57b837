/*
 * Handles the enter-or-join button of an AllCirclesAdapter row. Clicks arrive through
 * onDebouncedClick, which the DebouncedClickListener base class calls, not through onClick here.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.view.View;

import com.ralmenix.smartcommunity.model.bean.AllCommunitysModel;
import com.ralmenix.smartcommunity.ui.message.MCircleDetailActivity;
import com.ralmenix.smartcommunity.util.DebouncedClickListener;

/**
 * 【圈子-进入或加入】
 */
class CommunityJoinClickListener extends DebouncedClickListener {
    final AllCirclesAdapter adapter;
    final AllCommunitysModel model;
    final int position;

    CommunityJoinClickListener(AllCirclesAdapter adapter, AllCommunitysModel model, int position) {
        this.adapter = adapter;
        this.model = model;
        this.position = position;
    }

    @Override
    protected void onDebouncedClick(View v) {
        // A joined community opens its detail screen with source code 2; otherwise the adapter's
        // listener is asked to join the stored position, and with no listener the click is
        // ignored.
        if (model.isJoin()) {
            MCircleDetailActivity.start(adapter.context, "2", model.getId());
        } else {
            if (adapter.listener != null) {
                adapter.listener.onJoin(position);
            }
        }
    }
}
