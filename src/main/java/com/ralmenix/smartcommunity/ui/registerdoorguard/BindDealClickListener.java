/*
 * Forwards every click on the view it is attached to, whatever that view is, to the activity's
 * onClick.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import android.view.View;

class BindDealClickListener implements android.view.View.OnClickListener {
    final BindDealActivity_ activity;

    BindDealClickListener(BindDealActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.onClick(view);
    }
}
