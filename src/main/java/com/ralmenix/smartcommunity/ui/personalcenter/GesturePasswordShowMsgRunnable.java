package com.ralmenix.smartcommunity.ui.personalcenter;

/**
 * Holds the activity and message so the static showMessage call can run later as a Runnable.
 */
class GesturePasswordShowMsgRunnable
    implements Runnable
{

    GesturePasswordShowMsgRunnable(GesturePasswordActivity_ gesturepasswordactivity_, String s)
    {
        activity = gesturepasswordactivity_;
        text = s;
    }

    public void run()
    {
        GesturePasswordActivity_.callSuperShowMsg(activity, text);
    }

    private final GesturePasswordActivity_ activity;
    private final String text;
}
