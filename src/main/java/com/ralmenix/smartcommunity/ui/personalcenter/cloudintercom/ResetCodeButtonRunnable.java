/*
 * Puts the get-code button back to idle. It stops any countdown, clears remainingTime, shows the
 * original label and makes the button clickable again.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.cloudintercom;

class ResetCodeButtonRunnable implements Runnable
{
    final RandomCodeContinuation continuation;

    ResetCodeButtonRunnable(RandomCodeContinuation continuation)
    {
        this.continuation = continuation;
    }

    @Override
    public void run()
    {
        if (null != this.continuation.fragment.countDownTimer)
        {
            this.continuation.fragment.countDownTimer.cancel();
        }
        // The timer is cancelled, so its onFinish will not run; these lines repeat that reset
        // directly.
        this.continuation.fragment.remainingTime = 0;
        this.continuation.fragment.getCodeButton.setText("获取验证码");
        this.continuation.fragment.getCodeButton.setEnabled(true);
    }
}
