/*
 * Runnable that stores an activity and a tip string and, when run, passes both to the static
 * callSuperShowTips of GuesturePasswordSettingActivity_, so the tip can be shown later.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

class GuesturePasswordSettingShowTipsRunnable
    implements Runnable
{

    GuesturePasswordSettingShowTipsRunnable(GuesturePasswordSettingActivity_ guesturepasswordsettingactivity_, String s)
    {
        activity = guesturepasswordsettingactivity_;
        text = s;
    }

    public void run()
    {
        GuesturePasswordSettingActivity_.callSuperShowTips(activity, text);
    }

    private final GuesturePasswordSettingActivity_ activity;
    private final String text;
}
