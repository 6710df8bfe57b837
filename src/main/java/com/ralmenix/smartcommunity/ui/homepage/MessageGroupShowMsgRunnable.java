package com.ralmenix.smartcommunity.ui.homepage;

class MessageGroupShowMsgRunnable
    implements Runnable
{

    @Override
    public void run()
    {
        // Posted task that forwards msg to MessageGroupActivity_.callSuperShowMsg when it runs.
        MessageGroupActivity_.callSuperShowMsg(activity, msg);
    }

    final MessageGroupActivity_ activity;
    final String msg;

    MessageGroupShowMsgRunnable(MessageGroupActivity_ activity, String s)
    {
        this.activity = activity;
        msg = s;
    }
}
