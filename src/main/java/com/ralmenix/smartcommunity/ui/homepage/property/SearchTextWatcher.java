package com.ralmenix.smartcommunity.ui.homepage.property;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * The clear button shows only while the search box holds text; emptying the box brings the
 * history keywords back.
 */
class SearchTextWatcher implements TextWatcher {
    final SearchActivity activity;

    SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean empty = s.length() == 0;
        activity.clearButton.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (empty) {
            activity.historyLayout.setVisibility(View.VISIBLE);
        }
    }
}
