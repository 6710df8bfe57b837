/*
 * Opens the full activity list when the "more" link in the activity row is tapped, passing
 * community details from the owner binder's listener.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.content.Context;
import android.view.View;

class MoreActivitiesListener implements View.OnClickListener {
    final ActivityIndexBinder owner;
    final Context context;

    MoreActivitiesListener(ActivityIndexBinder owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // With no listener it passes an empty id and "1"; with one it passes the listener's
        // community id and "2".
        SpecialJumpHelper.openAllActivities(context,
                owner.listener == null ? "" : owner.listener.getCommunityId(),
                owner.listener == null ? "1" : "2");
    }
}
