package com.ralmenix.smartcommunity.ui.homepage;

class MainActivityShowMsgRunnable
    implements Runnable
{

    @Override
    public void run()
    {
        // Posted task that hands msg to callSuperShowMsg when it runs.
        MainActivity_.callSuperShowMsg(activity, msg);
    }

    final MainActivity_ activity;
    final String msg;

    MainActivityShowMsgRunnable(MainActivity_ activity, String s)
    {
        this.activity = activity;
        msg = s;
    }
}
