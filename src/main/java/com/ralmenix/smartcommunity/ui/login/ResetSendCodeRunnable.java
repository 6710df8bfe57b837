/*
 * Restores the send-code button after a rejected request: it stops any running countdown so no
 * later tick overwrites the text, then resets the label and re-enables the button.
 */
package com.ralmenix.smartcommunity.ui.login;

import com.ralmenix.smartcommunity.R;

class ResetSendCodeRunnable implements Runnable {
    final GetCodeContinuation holder;

    ResetSendCodeRunnable(GetCodeContinuation holder) {
        this.holder = holder;
    }

    @Override
    public void run() {

        if (holder.activity.countDownTimer != null) {
            holder.activity.countDownTimer.cancel();
        }
        holder.activity.sendCodeButton.setText(holder.activity.getString(R.string.text_send_code));
        holder.activity.sendCodeButton.setEnabled(true);
    }
}
