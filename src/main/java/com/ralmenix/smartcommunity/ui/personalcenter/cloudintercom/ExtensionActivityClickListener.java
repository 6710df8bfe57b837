/*
 * Calls openOptionTips on the activity whenever a view with this listener is clicked.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.cloudintercom;

import android.view.View;

class ExtensionActivityClickListener implements View.OnClickListener {
    final ExtensionActivity_ activity;
    ExtensionActivityClickListener(final ExtensionActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openOptionTips();
    }
}
