package com.ralmenix.smartcommunity.ui.personalcenter;

/**
 * Holds the activity and message so the static showMessage call can run later as a Runnable.
 */
class ChangeNicknameShowMsgRunnable
    implements Runnable
{

    ChangeNicknameShowMsgRunnable(ChangeNicknameActivity_ changenicknameactivity_, String s)
    {
        activity = changenicknameactivity_;
        text = s;
    }

    public void run()
    {
        ChangeNicknameActivity_.callSuperShowMsg(activity, text);
    }

    private final ChangeNicknameActivity_ activity;
    private final String text;
}
