/*
 * Click handler that forwards every click to MBlogCreateActivity.onPublishClick, whichever view
 * was clicked.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.view.View;

class MBlogCreateClickListener implements View.OnClickListener {
    final MBlogCreateActivity activity;

    MBlogCreateClickListener(MBlogCreateActivity that) {
        this.activity = that;
    }

    @Override
    public void onClick(View v) {
        activity.onPublishClick();
    }
}
