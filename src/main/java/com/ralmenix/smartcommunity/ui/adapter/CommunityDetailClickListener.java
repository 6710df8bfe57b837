/*
 * Opens the circle detail screen with source code 2 for the bound community's id, using the
 * context exposed by AllCirclesAdapter. The model is captured when the row is bound, so the click
 * acts on the item the row showed then.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.view.View;

import com.ralmenix.smartcommunity.model.bean.AllCommunitysModel;
import com.ralmenix.smartcommunity.ui.message.MCircleDetailActivity;

class CommunityDetailClickListener implements View.OnClickListener {
    final AllCirclesAdapter adapter;
    final AllCommunitysModel model;

    CommunityDetailClickListener(AllCirclesAdapter adapter, AllCommunitysModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        MCircleDetailActivity.start(adapter.context, "2", model.getId());
    }
}
