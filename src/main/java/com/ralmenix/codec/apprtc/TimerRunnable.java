/*
 * Executor job that calls collectStats on the client reached through its StatsTimerTask.
 */
package com.ralmenix.codec.apprtc;

class TimerRunnable implements Runnable {
    final StatsTimerTask timerTask;

    TimerRunnable(StatsTimerTask task) {
        timerTask = task;
    }

    @Override
    public void run() {
        timerTask.client.collectStats();
    }
}
