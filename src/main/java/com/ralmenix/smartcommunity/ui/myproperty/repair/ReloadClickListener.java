/*
 * Click listener whose onClick only forwards to onDateClick on the bills list activity it holds.
 */
package com.ralmenix.smartcommunity.ui.myproperty.repair;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final QueryRepairBillsActivity_ activity;

    ReloadClickListener(QueryRepairBillsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onDateClick();
    }
}
