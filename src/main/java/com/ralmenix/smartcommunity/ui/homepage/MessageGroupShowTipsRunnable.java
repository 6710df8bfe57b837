package com.ralmenix.smartcommunity.ui.homepage;

class MessageGroupShowTipsRunnable
    implements Runnable
{

    @Override
    public void run()
    {
        // Posted task that forwards msg to MessageGroupActivity_.callSuperShowTips when it runs.
        MessageGroupActivity_.callSuperShowTips(activity, msg);
    }

    final MessageGroupActivity_ activity;
    final String msg;

    MessageGroupShowTipsRunnable(MessageGroupActivity_ activity, String s)
    {
        this.activity = activity;
        msg = s;
    }
}
