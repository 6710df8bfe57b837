/*
 * Counts down on a java.util.Timer. start schedules a task that runs every 1000 ms: it passes the
 * remaining time to onTick while that time is above zero, then stops the timer and calls onFinish.
 * All listener callbacks except onStart run on the Timer's background thread.
 */
package com.fn.sdk.library;

import java.util.Timer;
import java.util.TimerTask;

public class IntervalTimer {

    public CountdownListener listener;
    public Timer timer;
    public long interval = 3000L;
    public long initialDelay = 0L;
    public long period = 1000L;

    public IntervalTimer(long milliSeconds, CountdownListener listener) {
        new EmptyIntervalTask(this);
        this.interval = milliSeconds;
        this.initialDelay = 0;
        this.period = 1000;
        this.listener = listener;
    }

    public class IntervalTask extends TimerTask {

        public long remainingTime = 0;
        public CountdownListener listener;

        public IntervalTask(long remainingTime, CountdownListener listener) {
            this.remainingTime = remainingTime;
            this.listener = listener;
        }

        @Override
        public void run() {
            // With an interval of 3000, the runs at 0, 1 and 2 seconds tick 3000, 2000 and 1000,
            // and the run at 3 seconds sees 0 and finishes. An interval of 2500 ticks 2500, 1500
            // and 500, then finishes at -500.
            if (remainingTime > 0) {
                if (listener != null) {
                    listener.onTick(remainingTime);
                }
            } else {
                stop();
                if (listener != null) {
                    listener.onFinish();
                }
            }
            remainingTime = remainingTime - 1000L;
        }
    }

    public void stop() {
        if (timer != null) {
            SdkLog.logErrorWithTagMessage("Intervalometer", "timer cancel");
            timer.cancel();
            // Setting the field to null lets a later start create a new Timer, because a cancelled
            // Timer accepts no new tasks.
            timer = null;
        }
    }

    public IntervalTimer start() {
        if (listener != null) {
            listener.onStart();
        }
        if (timer == null) {
            timer = new Timer();
        }
        IntervalTask task = new IntervalTask(interval, listener);
        timer.schedule(task, initialDelay, period);
        return this;
    }
}
