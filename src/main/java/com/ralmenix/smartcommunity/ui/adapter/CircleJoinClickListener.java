/*
 * Forwards a join click for the row position captured at bind time to the CircleListAdapter's
 * listener, and does nothing while no listener is set.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.view.View;

/**
 * 【圈子-加入】
 */
class CircleJoinClickListener implements View.OnClickListener {
    final CircleListAdapter adapter;
    final int position;

    CircleJoinClickListener(CircleListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onJoinClick(position);
        }
    }
}
