/*
 * Puts the activity's send-code button back to its idle state: it stops any countdown, restores
 * the text_send_code label and enables the button again. It touches views, so it must run on the
 * UI thread.
 */
package com.ralmenix.smartcommunity.ui.login;

import com.ralmenix.smartcommunity.R;

/**
 * Same reset as ResetSendCodeRunnable, used when the graphics code was wrong (code 2).
 */
class GraphicsCodeErrorResetRunnable implements Runnable {
    final GetCodeContinuation holder;

    GraphicsCodeErrorResetRunnable(GetCodeContinuation holder) {
        this.holder = holder;
    }

    @Override
    public void run() {

        // countDownTimer may be null, so cancel is called only when a timer is present.
        if (holder.activity.countDownTimer != null) {
            holder.activity.countDownTimer.cancel();
        }
        holder.activity.sendCodeButton.setText(holder.activity.getString(R.string.text_send_code));
        holder.activity.sendCodeButton.setEnabled(true);
    }
}
