/*
 * Turns a click on the attached view into a call to the detail activity's toggleProgress; the view
 * is unused.
 */
package com.ralmenix.smartcommunity.ui.myproperty.repair;

import android.view.View;

class RepairDetailClickListener implements View.OnClickListener {

    private final RepairDetailActivity_ activity;

    RepairDetailClickListener(RepairDetailActivity_ activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleProgress();
    }
}
