/*
 * Runnable posted one second after the first back press; it clears the flag so a later press
 * starts over instead of exiting.
 */
package com.ralmenix.smartcommunity.ui.lock;

class ResetBackPressRunnable implements Runnable
{
    final UnlockGesturePasswordActivity activity;

    ResetBackPressRunnable(UnlockGesturePasswordActivity unlockGesturePasswordActivity)
    {
        this.activity = unlockGesturePasswordActivity;
    }

    @Override
    public void run()
    {
        this.activity.backPressed = false;
    }
}
