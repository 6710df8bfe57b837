package com.ralmenix.smartcommunity.ui.myproperty.bill;

/**
 * Defers the base hidProgress so it can run later. It holds the activity until then.
 */
class HideProgressRunnable implements Runnable {
    final BillDetailsActivity_ activity;

    HideProgressRunnable(BillDetailsActivity_ a){
        activity = a;
    }
    @Override
    public void run() {
        BillDetailsActivity_.invokeSuperHidProgress(activity);
    }
}
