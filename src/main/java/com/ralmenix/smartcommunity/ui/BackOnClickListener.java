/*
 * View click listener that finishes the activity it was created with.
 */
package com.ralmenix.smartcommunity.ui;

import android.view.View;

/**
 * 作为 View 的点击监听使用
 */
class BackOnClickListener implements View.OnClickListener {
    final BaseActivity activity;

    BackOnClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
