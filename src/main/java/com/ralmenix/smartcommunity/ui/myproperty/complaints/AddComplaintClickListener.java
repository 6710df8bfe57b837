/*
 * Click handler for the complaints list screen that opens the add-complaint screen, unless
 * RepairComplaintHelper.checkRoomBound returns true for the activity's context.
 */
package com.ralmenix.smartcommunity.ui.myproperty.complaints;

import android.content.Intent;
import android.view.View;

import com.ralmenix.smartcommunity.controller.RepairComplaintHelper;

class AddComplaintClickListener implements View.OnClickListener {
    final ComplaintsMainActivity activity;

    AddComplaintClickListener(ComplaintsMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A true result ends the click before any Intent is built or started.
        if (RepairComplaintHelper.checkRoomBound(activity.mContext)) {
            return;
        }
        Intent intent = new Intent(activity.mContext, AddComplaintsActivity_.class);
        activity.startActivity(intent);
    }
}
