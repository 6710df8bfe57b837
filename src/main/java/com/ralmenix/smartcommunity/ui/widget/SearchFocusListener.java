/*
 * Calls onSearchFocusLost on the search view only when focus leaves the watched view, and does
 * nothing when focus is gained.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.view.View;

class SearchFocusListener implements View.OnFocusChangeListener {

    final SearchView searchView;

    SearchFocusListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            searchView.onSearchFocusLost();
        }
    }
}
