/*
 * Turns a tap on a service list row into RepairComplaintHelper.callAreaPhone, passing the activity
 * and the tapped row's position unchanged.
 */
package com.ralmenix.smartcommunity.ui.myproperty.bill;

import android.view.View;
import android.widget.AdapterView;

import com.ralmenix.smartcommunity.controller.RepairComplaintHelper;

class ServiceItemClickListener implements AdapterView.OnItemClickListener {
    final BillServiceActivity activity;

    ServiceItemClickListener(BillServiceActivity a){
        activity = a;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RepairComplaintHelper.callAreaPhone(activity,position);
    }
}
