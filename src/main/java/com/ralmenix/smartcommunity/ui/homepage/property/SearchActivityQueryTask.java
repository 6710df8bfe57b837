package com.ralmenix.smartcommunity.ui.homepage.property;

class SearchActivityQueryTask implements Runnable {

    final SearchActivity_ activity;
    final String query;

    SearchActivityQueryTask(SearchActivity_ activity, String query) {
        this.activity = activity;
        this.query = query;
    }

    /**
     * Shows the message captured when the task was created.
     */
    @Override
    public void run() {
        activity.superShowMsg(query);
    }
}
