/*
 * Packages a noticeLoad call on QueryRepairBillsActivity_ as a Runnable. The activity and message
 * are final fields set once, so repeated runs repeat the identical call.
 */
package com.ralmenix.smartcommunity.ui.myproperty.repair;

/**
 * Delivers the captured message to noticeLoad when run.
 */
class QueryRepairBillsNoticeLoadRunnable implements Runnable {

    final String message;

    final QueryRepairBillsActivity_ activity;

    QueryRepairBillsNoticeLoadRunnable(QueryRepairBillsActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        activity.noticeLoad(message);
    }
}
