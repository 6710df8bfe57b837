/*
 * Holds a MessageGroupActivity_ reference fixed at construction. It takes no other state, so
 * running it repeats the same call each time.
 */
package com.ralmenix.smartcommunity.ui.homepage;

class MessageGroupHidProgressRunnable
    implements Runnable
{

    @Override
    public void run()
    {
        // Posted task that calls MessageGroupActivity_.callSuperHidProgress when it runs.
        MessageGroupActivity_.callSuperHidProgress(activity);
    }

    final MessageGroupActivity_ activity;

    MessageGroupHidProgressRunnable(MessageGroupActivity_ activity)
    {
        this.activity = activity;
    }
}
