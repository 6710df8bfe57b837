/*
 * Wraps a refresh() call on the given PayResultActivity_ so it can run wherever a Runnable is
 * taken.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.myorders;

class PayResultRefreshRunnable implements Runnable {
    final PayResultActivity_ activity;

    PayResultRefreshRunnable(PayResultActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refresh();
    }
}
