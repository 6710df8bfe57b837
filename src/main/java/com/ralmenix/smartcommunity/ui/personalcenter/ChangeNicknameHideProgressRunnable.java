/*
 * Runnable that, when run, passes the activity captured at construction to the static
 * callSuperHidProgress of ChangeNicknameActivity_, so the call can be posted and run later.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

class ChangeNicknameHideProgressRunnable
    implements Runnable
{

    ChangeNicknameHideProgressRunnable(ChangeNicknameActivity_ changenicknameactivity_)
    {
        activity = changenicknameactivity_;
    }

    public void run()
    {
        ChangeNicknameActivity_.callSuperHidProgress(activity);
    }

    private final ChangeNicknameActivity_ activity;
}
