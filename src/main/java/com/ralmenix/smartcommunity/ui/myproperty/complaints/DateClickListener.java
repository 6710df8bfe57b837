/*
 * Click listener that opens the date dialog on the generated complaints activity, the same action
 * as tapping the date label.
 */
package com.ralmenix.smartcommunity.ui.myproperty.complaints;

import android.view.View;

class DateClickListener implements View.OnClickListener {

    final ComplaintsMainActivity_ activity;

    DateClickListener(ComplaintsMainActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showDateDialog();
    }

}
