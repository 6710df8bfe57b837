/*
 * Passes a click through to the detail activity's btn_CancalClick, handing over the clicked view
 * unchanged.
 */
package com.ralmenix.smartcommunity.ui.myproperty.repair;

import android.view.View;

class CancelButtonClickListener implements View.OnClickListener {

    private final RepairDetailActivity_ activity;

    CancelButtonClickListener(RepairDetailActivity_ activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.btn_CancalClick(v);
    }
}
