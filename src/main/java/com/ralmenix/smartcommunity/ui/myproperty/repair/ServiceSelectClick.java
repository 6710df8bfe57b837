/*
 * Turns a list tap into RepairComplaintHelper.callAreaPhone. The helper gets the activity and only
 * the raw row position, not the item, so row order decides what it acts on.
 */
package com.ralmenix.smartcommunity.ui.myproperty.repair;

import android.view.View;
import android.widget.AdapterView;

import com.ralmenix.smartcommunity.controller.RepairComplaintHelper;

class ServiceSelectClick implements AdapterView.OnItemClickListener {
    final PropertyServicesActivity activity;

    ServiceSelectClick(PropertyServicesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RepairComplaintHelper.callAreaPhone(activity, position);
    }
}
