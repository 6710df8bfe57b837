package com.ralmenix.smartcommunity.ui.mall;

import android.view.View;

/**
 * Title back button: shows the previous page of the visit history, or closes the page when there
 * is none.
 */
class WebActivityBackListener implements View.OnClickListener {
    final WebActivity activity;

    WebActivityBackListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.historyStack.size() > 1) {
            activity.historyStack.pop();
            activity.loadWeb(activity.historyStack.pop());
        } else {
            activity.finish();
        }
    }
}
