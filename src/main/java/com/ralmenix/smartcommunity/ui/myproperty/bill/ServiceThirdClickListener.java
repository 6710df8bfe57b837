/*
 * Forwards a click on its view to the bill service activity's previous-year handler; the clicked
 * view is ignored.
 */
package com.ralmenix.smartcommunity.ui.myproperty.bill;

import android.view.View;

class ServiceThirdClickListener implements View.OnClickListener {
    final BillServiceActivity_ activity;

    ServiceThirdClickListener(BillServiceActivity_ a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.onPreviousYearClick();
    }
}
