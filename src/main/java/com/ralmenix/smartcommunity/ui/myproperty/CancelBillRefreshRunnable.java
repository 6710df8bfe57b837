/*
 * Wraps a deferred call to the given activity's refreshView method, so it can be posted and run
 * later.
 */
package com.ralmenix.smartcommunity.ui.myproperty;

class CancelBillRefreshRunnable implements Runnable
{
    final CancelBillActivity_ activity;

    CancelBillRefreshRunnable(CancelBillActivity_ activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.refreshView();
    }
}
