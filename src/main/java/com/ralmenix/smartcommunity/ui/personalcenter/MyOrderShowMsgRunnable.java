package com.ralmenix.smartcommunity.ui.personalcenter;

/**
 * Holds the activity and message so showMessage can run later as a Runnable.
 */
class MyOrderShowMsgRunnable
    implements Runnable
{

    MyOrderShowMsgRunnable(MyOrderActivity_ myorderactivity_, String s)
    {
        activity = myorderactivity_;
        text = s;
    }

    public void run()
    {
        MyOrderActivity_.callSuperShowMsg(activity, text);
    }

    private final MyOrderActivity_ activity;
    private final String text;
}
