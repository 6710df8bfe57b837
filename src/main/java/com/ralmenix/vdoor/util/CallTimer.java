/*
 * Singleton countdown. start cancels any current run, stores the seconds and the listener, and
 * schedules a CountdownTask on a fresh Timer that fires at once and then every second. For
 * example, start(3) ticks remainingSeconds to 2, 1, 0 and then -1, so finish runs on the timer
 * thread about 3 seconds later, while start(0) finishes on the first tick.
 */
package com.ralmenix.vdoor.util;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 读秒计时器
 */
public class CallTimer {

    private static CallTimer instance;

    private Timer timer;

    private TimerTask timerTask;

    /**
     * Package-private so that CountdownTask can decrement it from the timer thread.
     */
    int remainingSeconds;

    private boolean running = false;

    static final String TAG = "f";

    FinishListener finishListener;

    private CallTimer() {

    }

    public interface FinishListener {
        void finish();
    }

    public boolean isRunning() {
        return running;
    }

    public static CallTimer getInstance() {
        if (instance == null) {
            instance = new CallTimer();
        }
        return instance;
    }

    /**
     * Safe to call repeatedly. It clears both references because a cancelled java.util.Timer
     * cannot schedule again, so start always builds a new one.
     */
    public void cancel() {
        running = false;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    public void start(int seconds, FinishListener finishListener) {
        VdoorLog.verbose(TAG, "开始计时");
        cancel();
        running = true;
        remainingSeconds = seconds;
        this.finishListener = finishListener;

        timer = new Timer();
        timerTask = new CountdownTask(this);
        timer.schedule(timerTask, 0, 1000);
    }


}
