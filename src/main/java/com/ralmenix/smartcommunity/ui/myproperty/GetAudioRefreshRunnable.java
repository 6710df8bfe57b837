package com.ralmenix.smartcommunity.ui.myproperty;

/**
 * Wraps returnResult() as a Runnable so the call can be posted or queued.
 */
class GetAudioRefreshRunnable implements Runnable
{
    final GetAudioActivity_ activity;

    GetAudioRefreshRunnable(GetAudioActivity_ activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.returnResult();
    }
}
