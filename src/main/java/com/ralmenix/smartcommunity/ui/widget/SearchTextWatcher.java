/*
 * Keeps the search view's clear button in step with the text and passes every change to the search
 * listener as onQueryChanged.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {

    final SearchView searchView;

    SearchTextWatcher(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Non-empty text shows and enables the button. Empty text makes it INVISIBLE, keeping its
        // space, and disables it so it cannot be tapped.
        if (s.toString().length() > 0) {
            searchView.clearButton.setVisibility(View.VISIBLE);
            searchView.clearButton.setEnabled(true);
        } else {
            searchView.clearButton.setVisibility(View.INVISIBLE);
            searchView.clearButton.setEnabled(false);
        }
        if (searchView.searchListener != null) {
            // The query is read from searchEdit rather than from s, and nothing is sent when the
            // listener is null.
            searchView.searchListener.onQueryChanged(searchView.searchEdit.getText()
                    .toString());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
