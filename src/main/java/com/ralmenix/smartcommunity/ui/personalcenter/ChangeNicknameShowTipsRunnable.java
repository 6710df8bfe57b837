/*
 * Runnable that keeps an activity and a tip text until run, then passes both to the static
 * callSuperShowTips of ChangeNicknameActivity_.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

class ChangeNicknameShowTipsRunnable
    implements Runnable
{

    ChangeNicknameShowTipsRunnable(ChangeNicknameActivity_ changenicknameactivity_, String s)
    {
        activity = changenicknameactivity_;
        text = s;
    }

    public void run()
    {
        ChangeNicknameActivity_.callSuperShowTips(activity, text);
    }

    private final ChangeNicknameActivity_ activity;
    private final String text;
}
