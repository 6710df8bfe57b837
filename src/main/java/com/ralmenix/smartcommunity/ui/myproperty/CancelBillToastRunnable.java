/*
 * Carries a message string and, when run, passes it to the given activity's showToast method, so
 * the toast can be posted as a task.
 */
package com.ralmenix.smartcommunity.ui.myproperty;

class CancelBillToastRunnable implements Runnable
{
    final CancelBillActivity_ activity;
    final String message;

    CancelBillToastRunnable(CancelBillActivity_ activity, String message)
    {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run()
    {
        activity.showToast(message);
    }
}
