/*
 * List click handler that passes the clicked position to RepairComplaintHelper.callAreaPhone, with
 * MessageGroupActivity as the activity.
 */
package com.ralmenix.smartcommunity.ui.homepage;

import android.view.View;
import android.widget.AdapterView;

import com.ralmenix.smartcommunity.controller.RepairComplaintHelper;

class ItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // Only the position is used; the clicked view and the row id are not consulted.
        RepairComplaintHelper.callAreaPhone(activity, i);
    }

    final MessageGroupActivity activity;

    ItemClickListener(MessageGroupActivity messagegroupactivity)
    {
        activity = messagegroupactivity;
    }
}
