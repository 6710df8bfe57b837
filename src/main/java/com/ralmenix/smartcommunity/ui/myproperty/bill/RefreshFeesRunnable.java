package com.ralmenix.smartcommunity.ui.myproperty.bill;

/**
 * Defers refreshFees so it can run later. It holds the activity until then.
 */
class RefreshFeesRunnable implements Runnable {
    final BillServiceActivity_ activity;

    RefreshFeesRunnable(BillServiceActivity_ a) {
        activity = a;
    }
    @Override
    public void run() {
        activity.refreshFees();
    }
}
