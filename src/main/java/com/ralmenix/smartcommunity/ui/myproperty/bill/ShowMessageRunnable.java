package com.ralmenix.smartcommunity.ui.myproperty.bill;

/**
 * Defers the base showMsg so it can run later. It holds the activity until then.
 */
class ShowMessageRunnable implements Runnable {
    final BillDetailsActivity_ activity;
    final String message;

    ShowMessageRunnable(BillDetailsActivity_ a, String m){
        activity = a;
        message = m;
    }
    @Override
    public void run() {
        BillDetailsActivity_.invokeSuperShowMsg(activity, message);
    }
}
