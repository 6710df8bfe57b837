package com.ralmenix.smartcommunity.ui.myproperty;

import android.view.View;

/**
 * Sends a click on any view it is attached to into onConsultClick(); the view is ignored.
 */
class PropertyNoticeClickListener implements View.OnClickListener {
    final MyPropertyActivity_ activity;

    PropertyNoticeClickListener(MyPropertyActivity_ activity2) {
        this.activity = activity2;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.onConsultClick();
    }
}
