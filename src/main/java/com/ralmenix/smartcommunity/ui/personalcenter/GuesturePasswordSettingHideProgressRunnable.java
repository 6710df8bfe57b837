package com.ralmenix.smartcommunity.ui.personalcenter;

/**
 * Wraps the static refreshSettings call so it can run later as a Runnable.
 */
class GuesturePasswordSettingHideProgressRunnable
    implements Runnable
{

    GuesturePasswordSettingHideProgressRunnable(GuesturePasswordSettingActivity_ guesturepasswordsettingactivity_)
    {
        activity = guesturepasswordsettingactivity_;
    }

    public void run()
    {
        GuesturePasswordSettingActivity_.callSuperHidProgress(activity);
    }

    private final GuesturePasswordSettingActivity_ activity;
}
