/*
 * Runnable that keeps an activity and a tip text, then calls the static callSuperShowTips of
 * MyOrderActivity_ with them when run.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

class MyOrderShowTipsRunnable
    implements Runnable
{

    MyOrderShowTipsRunnable(MyOrderActivity_ myorderactivity_, String s)
    {
        activity = myorderactivity_;
        text = s;
    }

    public void run()
    {
        MyOrderActivity_.callSuperShowTips(activity, text);
    }

    private final MyOrderActivity_ activity;
    private final String text;
}
