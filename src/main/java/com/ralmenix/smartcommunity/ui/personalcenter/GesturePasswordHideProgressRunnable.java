/*
 * Runnable that, when run, passes the captured activity to the static callSuperHidProgress of
 * GesturePasswordActivity_.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

class GesturePasswordHideProgressRunnable
    implements Runnable
{

    GesturePasswordHideProgressRunnable(GesturePasswordActivity_ gesturepasswordactivity_)
    {
        activity = gesturepasswordactivity_;
    }

    public void run()
    {
        GesturePasswordActivity_.callSuperHidProgress(activity);
    }

    private final GesturePasswordActivity_ activity;
}
