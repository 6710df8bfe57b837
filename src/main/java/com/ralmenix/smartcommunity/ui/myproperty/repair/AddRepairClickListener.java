/*
 * Click listener that forwards every click, whatever the view, to the stored activity's
 * onSubmitClicked.
 */
package com.ralmenix.smartcommunity.ui.myproperty.repair;

import android.view.View;

class AddRepairClickListener implements View.OnClickListener {

    final AddRepairActivity_ activity;

    AddRepairClickListener(AddRepairActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onSubmitClicked();
    }
}
