/*
 * Click handler that opens MCircleUserListActivity for the id of the MCircleDetail it was built
 * with, started from the captured context. CircleHeaderBinder attaches it to the header's user
 * panel on each bind.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.content.Context;
import android.view.View;

import com.ralmenix.smartcommunity.model.bean.MCircleDetail;
import com.ralmenix.smartcommunity.ui.message.MCircleUserListActivity;

class CircleMembersClickListener implements View.OnClickListener {
    final CircleHeaderBinder binder;
    final Context context;
    final MCircleDetail detail;

    CircleMembersClickListener(CircleHeaderBinder binder, Context context, MCircleDetail detail) {
        this.binder = binder;
        this.context = context;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        MCircleUserListActivity.start(context, detail.id);
    }
}
