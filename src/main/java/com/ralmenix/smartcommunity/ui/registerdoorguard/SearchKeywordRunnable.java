package com.ralmenix.smartcommunity.ui.registerdoorguard;

/**
 * Runs a search for the keyword captured when the runnable was created.
 */
class SearchKeywordRunnable implements Runnable {
    final SearchAreaActivity_ activity;
    final String keyword;

    SearchKeywordRunnable(SearchAreaActivity_ context, String word) {
        activity = context;
        keyword = word;
    }

    @Override
    public void run() {
        activity.searchAreas(keyword);
    }
}
