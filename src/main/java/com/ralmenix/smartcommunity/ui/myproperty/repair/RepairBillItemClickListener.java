/*
 * Reacts to a pick in the status list: the chosen statusNames entry becomes the status text, and
 * the bills are queried again from page 1.
 */
package com.ralmenix.smartcommunity.ui.myproperty.repair;

import android.view.View;
import android.widget.AdapterView;

import com.ralmenix.smartcommunity.util.DebugLog;

class RepairBillItemClickListener implements AdapterView.OnItemClickListener {
    final QueryRepairBillsActivity activity;

    RepairBillItemClickListener(QueryRepairBillsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DebugLog.debug(activity.TAG, "you choose:" + position);
        activity.statusDropDown.setText(activity.statusNames.get(position));
        activity.pageIndex = 1;
        // The status filter is read back from the text just set, so the picked position sets both
        // the shown label and the query filter.
        activity.queryBills(20, activity.pageIndex, activity.statusDropDown.getText().toString(), activity.dateText.getText().toString());
    }
}
