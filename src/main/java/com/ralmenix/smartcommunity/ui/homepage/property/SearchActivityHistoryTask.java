package com.ralmenix.smartcommunity.ui.homepage.property;

class SearchActivityHistoryTask implements Runnable {

    final SearchActivity_ activity;
    final String keyword;

    SearchActivityHistoryTask(SearchActivity_ activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    /**
     * Shows the tips captured when the task was created.
     */
    @Override
    public void run() {
        activity.superShowTips(keyword);
    }
}
