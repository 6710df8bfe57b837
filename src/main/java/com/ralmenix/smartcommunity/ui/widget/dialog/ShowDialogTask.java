package com.ralmenix.smartcommunity.ui.widget.dialog;

import android.os.Handler;
import android.os.Looper;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs once after its delay on the timer's thread and has the main thread move focus to the code
 * input so the keyboard opens (views are touched only from the main thread). It then cancels its
 * timer, which ends the timer's thread.
 */
final class ShowDialogTask extends TimerTask {
    final GetGraphicsRandomCodeDialog.Builder builder;
    final Timer timer;

    ShowDialogTask(GetGraphicsRandomCodeDialog.Builder builder, Timer timer) {
        this.builder =builder;
        this.timer = timer;
    }

    @Override
    public void run() {
        new Handler(Looper.getMainLooper()).post(builder::focusInput);
        timer.cancel();
    }
}
