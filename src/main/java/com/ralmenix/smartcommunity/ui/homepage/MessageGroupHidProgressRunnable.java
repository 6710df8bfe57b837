package com.ralmenix.smartcommunity.ui.homepage;

class MessageGroupHidProgressRunnable
    implements Runnable
{

    @Override
    public void run()
    {
        // Posted task that calls MessageGroupActivity_.access$6000 when it runs.
        MessageGroupActivity_.access$6000(activity);
    }

    final MessageGroupActivity_ activity;

    MessageGroupHidProgressRunnable(MessageGroupActivity_ activity)
    {
        this.activity = activity;
    }
}
