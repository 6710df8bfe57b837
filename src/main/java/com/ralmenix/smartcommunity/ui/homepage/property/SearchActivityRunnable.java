package com.ralmenix.smartcommunity.ui.homepage.property;

class SearchActivityRunnable implements Runnable {

    final SearchActivity_ activity;

    SearchActivityRunnable(SearchActivity_ activity) {
        this.activity = activity;
    }

    /**
     * Runs the superclass hidProgress on the main thread.
     */
    @Override
    public void run() {
        activity.superHidProgress();
    }
}
