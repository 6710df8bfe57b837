package com.ralmenix.smartcommunity.ui.myproperty.repair;

/**
 * Runs query() on the generated activity when posted.
 */
class QueryRunnable implements Runnable {

    final QueryRepairBillsActivity_ activity;

    QueryRunnable(QueryRepairBillsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.query();
    }
}
