package com.ralmenix.smartcommunity.ui.registerdoorguard;

/**
 * Passes the message captured when the runnable was created to searchAreas, which shows it as tips.
 */
class SearchAreaShowTipsRunnable implements Runnable {
    final SearchAreaActivity_ activity;
    final String keyword;

    SearchAreaShowTipsRunnable(SearchAreaActivity_ context, String word) {
        activity = context;
        keyword = word;
    }

    @Override
    public void run() {
        activity.searchAreas(keyword);
    }
}
