package com.ralmenix.smartcommunity.ui.myproperty.bill;

/**
 * Shows its message through the base showMsg. It holds the activity until it runs.
 */
class ShowDialogRunnable implements Runnable {
    final BillServiceActivity_ activity;
    final String message;

    ShowDialogRunnable(BillServiceActivity_ a,String m) {
        activity = a;
        message = m;
    }
    @Override
    public void run() {
        BillServiceActivity_.invokeSuperShowMsg(activity, message);
    }
}
