package com.ralmenix.smartcommunity.ui.myproperty.bill;

/**
 * Shows its message in an info dialog. It holds the activity until it runs.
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
        activity.showInfoDialog(message);
    }
}
