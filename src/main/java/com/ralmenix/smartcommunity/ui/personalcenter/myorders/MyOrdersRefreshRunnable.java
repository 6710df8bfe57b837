/*
 * Wraps a refresh() call on the given MyOrdersActivity_ so it can be passed wherever a Runnable is
 * taken.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.myorders;

class MyOrdersRefreshRunnable implements Runnable {
    final MyOrdersActivity_ activity;

    MyOrdersRefreshRunnable(MyOrdersActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refresh();
    }
}
