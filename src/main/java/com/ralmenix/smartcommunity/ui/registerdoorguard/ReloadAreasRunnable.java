/*
 * Calls reloadAreas on the held SearchAreaActivity_ when run, so the reload can be posted or
 * delayed.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

class ReloadAreasRunnable implements Runnable {
    final SearchAreaActivity_ activity;

    ReloadAreasRunnable(SearchAreaActivity_ context) {
        activity = context;
    }

    @Override
    public void run() {
        activity.reloadAreas();
    }
}
