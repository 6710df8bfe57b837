package com.ralmenix.smartcommunity.ui.myproperty.bill;

/**
 * Defers the base showTips so it can run later. It holds the activity until then.
 */
class ShowErrorRunnable implements Runnable {
    final BillDetailsActivity_ activity;
    final String message;

    ShowErrorRunnable(BillDetailsActivity_ a, String m){
        activity = a;
        message = m;
    }
    @Override
    public void run() {
        BillDetailsActivity_.invokeSuperShowTips(activity, message);
    }
}
