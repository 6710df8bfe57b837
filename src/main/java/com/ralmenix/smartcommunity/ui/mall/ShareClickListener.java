/*
 * On click, asks the activity's web page for its share data by running getSharedata, unless the
 * activity reports a fast double click.
 */
package com.ralmenix.smartcommunity.ui.mall;

import android.view.View;

class ShareClickListener implements View.OnClickListener {

    final WebActivity2 activity;

    ShareClickListener(WebActivity2 activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.isFastDoubleClick()) {
            activity.webView.loadUrl("javascript:getSharedata()");
        }
    }
}
