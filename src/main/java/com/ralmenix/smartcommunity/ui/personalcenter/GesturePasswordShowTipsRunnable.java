/*
 * Runnable that holds an activity and a tip text and, when run, hands both to the static
 * callSuperShowTips of GesturePasswordActivity_.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

class GesturePasswordShowTipsRunnable
    implements Runnable
{

    GesturePasswordShowTipsRunnable(GesturePasswordActivity_ gesturepasswordactivity_, String s)
    {
        activity = gesturepasswordactivity_;
        text = s;
    }

    public void run()
    {
        GesturePasswordActivity_.callSuperShowTips(activity, text);
    }

    private final GesturePasswordActivity_ activity;
    private final String text;
}
