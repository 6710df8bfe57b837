/*
 * Resets the get-code button after a wrong graphics code. It cancels any running countdown, zeroes
 * remainingTime, restores the label and enables the button. It then calls refreshCode statically
 * on GetGraphicsRandomCodeDialog.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.cloudintercom;

import com.ralmenix.smartcommunity.ui.widget.dialog.GetGraphicsRandomCodeDialog;

class ResetCodeButtonDialogRunnable implements Runnable
{
    final RandomCodeContinuation continuation;

    ResetCodeButtonDialogRunnable(RandomCodeContinuation continuation)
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
        // Zeroed by hand because a cancelled timer never reaches onFinish, which would otherwise
        // do this.
        this.continuation.fragment.remainingTime = 0;
        this.continuation.fragment.getCodeButton.setText("获取验证码");
        this.continuation.fragment.getCodeButton.setEnabled(true);
        GetGraphicsRandomCodeDialog.refreshCode();
    }
}
