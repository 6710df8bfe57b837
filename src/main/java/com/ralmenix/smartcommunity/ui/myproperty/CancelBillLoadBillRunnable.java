/*
 * Wraps a deferred call that hands a message string to the given activity's loadBill method when
 * run.
 */
package com.ralmenix.smartcommunity.ui.myproperty;

class CancelBillLoadBillRunnable implements Runnable
{
    final CancelBillActivity_ activity;
    final String message;

    CancelBillLoadBillRunnable(CancelBillActivity_ activity, String message)
    {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run()
    {
        activity.loadBill(message);
    }
}
