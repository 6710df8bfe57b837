/*
 * View click listener that ends its BaseActivity by calling finish when the view is clicked.
 */
package com.ralmenix.smartcommunity.ui;

import android.view.View;

/**
 * 结束当前 Activity
 * 作为 View 的点击监听使用
 */
class FinishOnClickListener implements View.OnClickListener {

    final BaseActivity activity;

    FinishOnClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
