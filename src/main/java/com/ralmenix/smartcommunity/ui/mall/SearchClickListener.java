/*
 * Opens the search screen from the WebActivity2 that owns this listener.
 */
package com.ralmenix.smartcommunity.ui.mall;

import android.content.Intent;
import android.view.View;

import com.ralmenix.smartcommunity.ui.homepage.property.SearchActivity_;

class SearchClickListener implements View.OnClickListener {

    final WebActivity2 activity;

    SearchClickListener(WebActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clicks the activity reports as a fast double click are dropped, so a quick second tap
        // doesn't start a second search screen.
        if (!activity.isFastDoubleClick()) {
            activity.startActivity(new Intent(activity.mContext, SearchActivity_.class));
        }
    }
}
