package com.ralmenix.smartcommunity.ui.myproperty.bill;

/**
 * Shows its message through the base showTips. It holds the activity until it runs.
 */
class ShowFeesRunnable implements Runnable {
    final BillServiceActivity_ activity;
    final String message;

    ShowFeesRunnable(BillServiceActivity_ a,String m) {
        activity = a;
        message = m;
    }
    @Override
    public void run() {
        BillServiceActivity_.invokeSuperShowTips(activity, message);
    }
}
