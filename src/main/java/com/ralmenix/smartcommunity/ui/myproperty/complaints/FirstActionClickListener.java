/*
 * Forwards every click on its view to onCancelClick of the generated detail activity, without
 * looking at which view was clicked.
 */
package com.ralmenix.smartcommunity.ui.myproperty.complaints;

import android.view.View;

class FirstActionClickListener implements View.OnClickListener {
    final ComplaintsDetailActivity_ activity;

    FirstActionClickListener(ComplaintsDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onCancelClick();
    }
}
