/*
 * Forwards each click on a view it is attached to into the activity's clickListener, with the
 * clicked view as the argument.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.cloudintercom;

import android.view.View;

class AddExtensionViewClickListener implements View.OnClickListener {
    final AddExtensionActivity_ activity;
    AddExtensionViewClickListener(final AddExtensionActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.clickListener(view);
    }
}
