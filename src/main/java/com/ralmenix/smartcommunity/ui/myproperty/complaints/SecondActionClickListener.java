/*
 * Forwards every click on its view to onModifyClick of the generated detail activity, whichever
 * view was clicked.
 */
package com.ralmenix.smartcommunity.ui.myproperty.complaints;

import android.view.View;

class SecondActionClickListener implements View.OnClickListener {
    final ComplaintsDetailActivity_ activity;

    SecondActionClickListener(ComplaintsDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onModifyClick();
    }
}
