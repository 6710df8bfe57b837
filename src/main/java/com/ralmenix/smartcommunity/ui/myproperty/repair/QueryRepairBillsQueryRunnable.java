/*
 * Runnable whose run only calls query() on the bills list activity it was constructed with.
 */
package com.ralmenix.smartcommunity.ui.myproperty.repair;

class QueryRepairBillsQueryRunnable implements Runnable {

    final QueryRepairBillsActivity_ activity;

    QueryRepairBillsQueryRunnable(QueryRepairBillsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.query();
    }
}
