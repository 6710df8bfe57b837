/*
 * Forwards a tap in the property phone list dialog to RepairComplaintHelper.callAreaPhone, passing
 * the tapped row's position as the item number.
 */
package com.ralmenix.smartcommunity.ui.myproperty.complaints;

import android.view.View;
import android.widget.AdapterView;

import com.ralmenix.smartcommunity.controller.RepairComplaintHelper;

class PhoneItemClickListener implements AdapterView.OnItemClickListener {

    final ComplaintsMainActivity activity;

    PhoneItemClickListener(ComplaintsMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int itemNum, long id) {
        RepairComplaintHelper.callAreaPhone(activity, itemNum);
    }
}
