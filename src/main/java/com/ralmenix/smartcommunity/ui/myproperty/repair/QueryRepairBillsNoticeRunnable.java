/*
 * Counterpart of QueryRepairBillsNoticeLoadRunnable that targets notice instead of noticeLoad.
 * Both fields are final, so every run passes the same message.
 */
package com.ralmenix.smartcommunity.ui.myproperty.repair;

/**
 * Delivers the captured message to notice when run.
 */
class QueryRepairBillsNoticeRunnable implements Runnable {

    final String message;
    final QueryRepairBillsActivity_ activity;

    QueryRepairBillsNoticeRunnable(QueryRepairBillsActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        activity.notice(message);
    }
}
