package com.ralmenix.smartcommunity.ui.mall;

import android.view.View;

/**
 * Finishes directly and skips any onBackPressed handling.
 */
class JiLianFinishClickListener implements View.OnClickListener {
    final JiLianWebActivity activity;

    JiLianFinishClickListener(JiLianWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
