/*
 * Forwards a click on its view to the bill service activity's year picker handler; the clicked
 * view is ignored.
 */
package com.ralmenix.smartcommunity.ui.myproperty.bill;

import android.view.View;

class ServiceFirstClickListener implements View.OnClickListener {
    final BillServiceActivity_ activity;

    ServiceFirstClickListener(BillServiceActivity_ a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.onYearPickerClick();
    }
}
