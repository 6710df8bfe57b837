/*
 * Watches the search input and toggles the activity's clear button after each edit.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * The clear button shows only while the input has text.
 */
class SearchNewsTextWatcher implements TextWatcher {
    final SearchNewsActivity activity;

    SearchNewsTextWatcher(SearchNewsActivity activity) {
        this.activity = activity;
    }

    /**
     * Only afterTextChanged acts; TextWatcher requires this callback and onTextChanged, which do
     * nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // INVISIBLE keeps the button's space in the layout. For example, deleting the last
        // character gives length 0 and hides the button.
        activity.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
