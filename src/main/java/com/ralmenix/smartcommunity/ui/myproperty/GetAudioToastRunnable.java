/*
 * Carries a message and, when run, passes it to the given audio activity's showToast method as a
 * deferred task.
 */
package com.ralmenix.smartcommunity.ui.myproperty;

class GetAudioToastRunnable implements Runnable
{
    final GetAudioActivity_ activity;
    final String message;

    GetAudioToastRunnable(GetAudioActivity_ activity, String message)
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
