package com.ralmenix.smartcommunity.ui.homepage.property;

import android.view.View;

/**
 * Click listener that forwards every clicked view to the activity's clickListener method.
 */
class SearchActivityButtonClickListener implements View.OnClickListener {

    final SearchActivity_ activity;

    SearchActivityButtonClickListener(SearchActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.clickListener(v);
    }
}
