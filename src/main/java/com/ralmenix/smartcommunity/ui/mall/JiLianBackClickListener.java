package com.ralmenix.smartcommunity.ui.mall;

import android.view.View;

/**
 * Goes through onBackPressed, so any back handling in the activity applies.
 */
class JiLianBackClickListener implements View.OnClickListener {
    final JiLianWebActivity activity;

    JiLianBackClickListener(JiLianWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
