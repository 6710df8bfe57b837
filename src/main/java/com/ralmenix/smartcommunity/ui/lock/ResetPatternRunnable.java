/*
 * Runnable that wipes the drawn pattern on the gesture creation screen's pattern view, ready to be
 * posted with a delay.
 */
package com.ralmenix.smartcommunity.ui.lock;

class ResetPatternRunnable implements Runnable
{
    final CreateGesturePasswordActivity activity;

    ResetPatternRunnable(CreateGesturePasswordActivity createGesturePasswordActivity)
    {
      this.activity = createGesturePasswordActivity;
    }

    @Override
    public void run()
    {
      this.activity.lockPatternView.clearPattern();
    }
  }
