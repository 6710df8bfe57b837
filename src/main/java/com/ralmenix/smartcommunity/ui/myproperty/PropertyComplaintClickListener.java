/*
 * Forwards every click on the view it is attached to into onComplaintClick of the captured
 * activity; the clicked view is not used.
 */
package com.ralmenix.smartcommunity.ui.myproperty;

import android.view.View;

class PropertyComplaintClickListener implements View.OnClickListener {
    final MyPropertyActivity_ activity;

    PropertyComplaintClickListener(MyPropertyActivity_ activity2) {
        this.activity = activity2;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.onComplaintClick();
    }
}
