/*
 * Forwards each click on a view it is attached to into the activity's clickListener, passing the
 * clicked view so the activity can branch on it.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.cloudintercom;

import android.view.View;

class AddExtensionButtonClickListener implements View.OnClickListener {
    final AddExtensionActivity_ activity;
    AddExtensionButtonClickListener(final AddExtensionActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.clickListener(view);
    }
}
