/*
 * Reacts to a pick in the service-type list. The chosen serviceNames entry is stored in statusId,
 * mapped to serviceId through getIdByName and shown in serviceDropDown. The bills are then queried
 * again from page 1, 20 per page.
 */
package com.ralmenix.smartcommunity.ui.myproperty.repair;

import android.view.View;
import android.widget.AdapterView;

import com.ralmenix.smartcommunity.util.DebugLog;

class RepairTypeItemClickListener implements AdapterView.OnItemClickListener {
    final QueryRepairBillsActivity activity;

    RepairTypeItemClickListener(QueryRepairBillsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DebugLog.debug(activity.TAG, "you choose:" + position);
        activity.pageIndex = 1;
        activity.statusId = activity.serviceNames.get(position);
        activity.serviceId = activity.getIdByName(activity.statusId);
        activity.serviceDropDown.setText(activity.statusId);
        activity.queryBills(20, activity.pageIndex, activity.statusDropDown.getText().toString(), activity.dateText.getText().toString());
    }
}
