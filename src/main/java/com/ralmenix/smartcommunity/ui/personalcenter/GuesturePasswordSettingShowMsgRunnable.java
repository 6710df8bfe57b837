package com.ralmenix.smartcommunity.ui.personalcenter;

/**
 * Holds the activity and message so the static showMessage call can run later as a Runnable.
 */
class GuesturePasswordSettingShowMsgRunnable
    implements Runnable
{

    GuesturePasswordSettingShowMsgRunnable(GuesturePasswordSettingActivity_ guesturepasswordsettingactivity_, String s)
    {
        activity = guesturepasswordsettingactivity_;
        text = s;
    }

    public void run()
    {
        GuesturePasswordSettingActivity_.callSuperShowMsg(activity, text);
    }

    private final GuesturePasswordSettingActivity_ activity;
    private final String text;
}
