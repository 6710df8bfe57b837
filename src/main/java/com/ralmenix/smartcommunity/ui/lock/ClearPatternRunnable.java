/*
 * Runnable that wipes the drawn pattern on the unlock screen's pattern view, so it can be posted
 * with a delay and later removed by identity.
 */
package com.ralmenix.smartcommunity.ui.lock;

class ClearPatternRunnable implements Runnable
{
    final UnlockGesturePasswordActivity activity;

    ClearPatternRunnable(UnlockGesturePasswordActivity unlockGesturePasswordActivity)
    {
        this.activity = unlockGesturePasswordActivity;
    }

    @Override
    public void run()
    {
        this.activity.lockPatternView.clearPattern();
    }
}
