/*
 * Opens the circle detail screen with source code 4 for the bound circle's id, using the adapter's
 * context. Unlike the join path, it needs no adapter listener, and the model is fixed when the row
 * is bound.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.view.View;

import com.ralmenix.smartcommunity.model.bean.NewCircleModel;
import com.ralmenix.smartcommunity.ui.message.MCircleDetailActivity;

/**
 * 【圈子-进入圈子】
 */
class CircleDetailClickListener implements View.OnClickListener {
    final CircleListAdapter adapter;
    final NewCircleModel model;

    CircleDetailClickListener(CircleListAdapter adapter, NewCircleModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        MCircleDetailActivity.start(adapter.context, "4", model.getId());
    }
}
