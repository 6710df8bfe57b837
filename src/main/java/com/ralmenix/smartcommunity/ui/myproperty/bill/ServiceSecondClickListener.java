/*
 * Forwards a click on its view to the bill service activity's next-year handler; the clicked view
 * is ignored.
 */
package com.ralmenix.smartcommunity.ui.myproperty.bill;

import android.view.View;

class ServiceSecondClickListener implements View.OnClickListener {
    final BillServiceActivity_ activity;

    ServiceSecondClickListener(BillServiceActivity_ a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.onNextYearClick();
    }
}
