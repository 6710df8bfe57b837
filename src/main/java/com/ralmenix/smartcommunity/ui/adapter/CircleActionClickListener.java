/*
 * Handles the action button of a circle row in NeighbourListAdapter. A circle whose follow flag is
 * 0 opens the circle detail screen with source code 5 and the circle id; any other flag, null
 * included, asks the adapter's listener to join the stored position.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.view.View;

import com.ralmenix.smartcommunity.model.bean.SearchNewCircleModel;
import com.ralmenix.smartcommunity.ui.message.MCircleDetailActivity;

/**
 * 【圈子-进入或加入】
 */
class CircleActionClickListener implements View.OnClickListener {
    final NeighbourListAdapter adapter;
    final SearchNewCircleModel model;
    final int position;

    CircleActionClickListener(NeighbourListAdapter adapter, SearchNewCircleModel model, int position) {
        this.adapter = adapter;
        this.model = model;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Until a listener is set on the adapter, clicks do nothing at all, not even opening the
        // detail screen.
        if (adapter.listener != null) {
            if ("0".equals(model.getFollowFlag())) {
                MCircleDetailActivity.start(adapter.context, "5", model.getId());
            } else {
                adapter.listener.onJoinClick(position);
            }
        }
    }
}
