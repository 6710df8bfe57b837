/*
 * Touch listener that makes the search input's cursor visible when a press starts.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.view.MotionEvent;
import android.view.View;

class SearchNewsTouchListener implements View.OnTouchListener {
    final SearchNewsActivity activity;

    SearchNewsTouchListener(SearchNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Action 0 is MotionEvent.ACTION_DOWN.
        if (event.getAction() == 0) {
            this.activity.searchInput.setCursorVisible(true);
        }
        // Returning false leaves the event unconsumed, so normal touch handling still runs.
        return false;
    }
}
