/*
 * Click listener that forwards every clicked view to clickListener of the MyOrderActivity_ it
 * holds.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.view.View;

class MyOrderClickListener implements View.OnClickListener {
    final MyOrderActivity_ activity;

    MyOrderClickListener(MyOrderActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.clickListener(view);
    }
}
