/*
 * Timer task that gives the search input focus and opens the soft keyboard.
 */
package com.ralmenix.smartcommunity.ui.message;

import java.util.TimerTask;

class SearchNewsFocusTask extends TimerTask {
    final SearchNewsActivity activity;

    SearchNewsFocusTask(SearchNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The view is made focusable first, because requestFocus has no effect on a view that
        // cannot take focus.
        this.activity.searchInput.setFocusable(true);
        this.activity.searchInput.setFocusableInTouchMode(true);
        this.activity.searchInput.requestFocus();
        this.activity.setKeyboardVisible(true);
    }
}
