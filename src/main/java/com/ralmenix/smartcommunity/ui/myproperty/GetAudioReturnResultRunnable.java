/*
 * Wraps a deferred call to the given audio activity's returnResult method, so it can run as a
 * posted task.
 */
package com.ralmenix.smartcommunity.ui.myproperty;

class GetAudioReturnResultRunnable implements Runnable
{
    final GetAudioActivity_ activity;

    GetAudioReturnResultRunnable(GetAudioActivity_ activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.returnResult();
    }
}
