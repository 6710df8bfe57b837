/*
 * Text watcher for FindMessageActivity's search box. It shows or hides the clear icon depending on
 * whether there is text, and hides the no-data layout on any edit.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {

    final FindMessageActivity activity;

    SearchTextWatcher(FindMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Non-empty text shows and enables the clear icon; empty text makes it INVISIBLE, which
        // keeps its space, and disables it so it cannot be tapped.
        if (s.toString().length() > 0) {
            activity.clearImage.setVisibility(View.VISIBLE);
            activity.clearImage.setEnabled(true);
        } else {
            activity.clearImage.setVisibility(View.INVISIBLE);
            activity.clearImage.setEnabled(false);
        }
        // Any change, including deleting down to empty text, hides the no-data layout.
        if (activity.noDataLayout.getVisibility() != View.GONE) {
            activity.noDataLayout.setVisibility(View.GONE);
        }
    }
}
