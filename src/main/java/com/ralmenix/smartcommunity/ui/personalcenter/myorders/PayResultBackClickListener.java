/*
 * Click listener that turns a click on any view it is attached to into a back press on the given
 * PayResultActivity.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.myorders;

import android.view.View;

class PayResultBackClickListener implements View.OnClickListener {
    final PayResultActivity activity;

    PayResultBackClickListener(final PayResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.onBackPressed();
    }
}
