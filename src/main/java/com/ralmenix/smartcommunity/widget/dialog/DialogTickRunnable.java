/*
 * When the posted delay elapses, sends the finished call (true, 0) to the timer's dialog.
 */
package com.ralmenix.smartcommunity.widget.dialog;

class DialogTickRunnable implements Runnable {
    final DialogCountDownTimer timer;

    DialogTickRunnable(DialogCountDownTimer timer) {
        this.timer = timer;
    }

    @Override
    public void run() {
        timer.dialog.onCountdown(true,0);
    }
}
