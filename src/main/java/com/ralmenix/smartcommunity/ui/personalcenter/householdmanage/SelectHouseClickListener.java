/*
 * Click listener attached to the confirm button in onViewChanged. It passes clicks to
 * SelectHouseActivity.onClick, which checks the view id.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.householdmanage;

import android.view.View;

class SelectHouseClickListener implements View.OnClickListener {
    final SelectHouseActivity_ activity;

    SelectHouseClickListener(SelectHouseActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onClick(view);
    }
}
