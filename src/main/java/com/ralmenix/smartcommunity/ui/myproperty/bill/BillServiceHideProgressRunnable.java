package com.ralmenix.smartcommunity.ui.myproperty.bill;

/**
 * Defers the base hidProgress so it can run later. It holds the activity until then.
 */
class BillServiceHideProgressRunnable implements Runnable {
    final BillServiceActivity_ activity;

    BillServiceHideProgressRunnable(BillServiceActivity_ a) {
        activity = a;
    }
    @Override
    public void run() {
        BillServiceActivity_.invokeSuperHidProgress(activity);
    }
}
