/*
 * Defers the activity's onRefresh call until this runnable runs, so callers can schedule it
 * elsewhere.
 */
package com.ralmenix.smartcommunity.ui.common;

class MallMapRefreshRunnable
    implements Runnable
{

    final MallMapActivity_ activity;

    MallMapRefreshRunnable(MallMapActivity_ activity) {
        this.activity = activity;
    }

    public void run() {
        activity.onRefresh();
    }
}
