/*
 * View click listener that closes its activity by calling finish on it.
 */
package com.ralmenix.smartcommunity.ui;

import android.view.View;

/**
 * 作为 View 的点击监听使用
 */
class CloseOnClickListener implements View.OnClickListener {
    final BaseActivity activity;

    CloseOnClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
