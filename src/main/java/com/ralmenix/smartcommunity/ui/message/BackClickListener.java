/*
 * Click listener that hands a view click to the create activity's back handling, the same path the
 * hardware back key takes.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final MBlogCreateActivity activity;

    BackClickListener(MBlogCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
