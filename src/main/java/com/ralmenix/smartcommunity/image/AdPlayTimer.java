/*
 * A Handler-based timer that fires a TimerCallback after a delay and, in repeating mode, keeps
 * firing it. startOnce and startRepeating arm a delayed MSG_START, handleMessage runs the callback
 * and re-arms it when repeating, and stop cancels any pending start. The running and repeating
 * flags are shared by all of these methods. The no-argument Handler constructor binds to the
 * calling thread's Looper, so callbacks run on that thread.
 */
package com.ralmenix.smartcommunity.image;

import android.os.Handler;
import android.os.Message;

import com.ralmenix.smartcommunity.util.DebugLog;

public class AdPlayTimer extends Handler {
    private final String TAG = AdPlayTimer.class.getSimpleName();

    private static final int MSG_START = 0;
    private static final int MSG_STOP = 1;
    /**
     * Five minutes, 300000 ms. It is the fallback first delay and the delay between every repeat.
     */
    private final long intervalMillis = 5*60*1000;
    private boolean running = false;
    private boolean repeating = false;

    private static AdPlayTimer instance;
    public AdPlayTimer() {
    }

    /**
     * Lazily creates one shared timer; synchronized so two threads calling this at the same time
     * for the first time cannot both create one.
     */
    public static synchronized AdPlayTimer getInstance() {
        if (instance == null) {
            instance = new AdPlayTimer();
        }
        return instance;
    }

    public void startOnce(long seconds, TimerCallback callback){
        if (running){
            DebugLog.error(TAG, "uploadBaiduAdPlayRecord task has been start!");
            return;
        }

        long interval = seconds * 1000;
        this.callback = callback;
        running = true;
        repeating = false;
        // Delays of one second or less fall back to five minutes: seconds 0 or 1 gives 300000 ms,
        // while seconds 2 gives 2000 ms.
        if(interval <= 1000)
            interval = intervalMillis;
        sendEmptyMessageDelayed(MSG_START, interval);
    }
    public void startRepeating(long seconds, TimerCallback callback) {
        if (running) {
            DebugLog.error(TAG, "uploadBaiduAdPlayRecord task has been start!");
            return;
        }
        long interval = seconds * 1000;
        this.callback = callback;
        repeating = true;
        running = true;
        if(interval <= 1000)
            interval = intervalMillis;
        sendEmptyMessageDelayed(MSG_START, interval);
    }

    public void stop() {
        if (!running) {
            DebugLog.error(TAG, "uploadBaiduAdPlayRecord task has been stop!!");
            return;
        }

        // Pending starts are removed at once and the flags are cleared, so a start right after
        // stop is accepted.
        removeMessages(MSG_START);
        repeating = false;
        running = false;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_START:
                DebugLog.verbose(TAG, "定时器响应");
                if(callback != null){
                    callback.onTimer();
                }
                // The repeat delay is always intervalMillis, not the seconds given to
                // startRepeating: startRepeating(10, cb) fires at 10 s and then every 5 min.
                if (repeating) {
                    sendEmptyMessageDelayed(MSG_START, intervalMillis);
                }
                break;
            case MSG_STOP:
                DebugLog.verbose(TAG, "停止定时器");
                if (hasMessages(MSG_START)) {
                    removeMessages(MSG_START);
                }
                break;
        }
    }
    /**
     * Each start call replaces this callback, and so does setCallback; a null callback is skipped
     * in handleMessage.
     */
    TimerCallback callback;
    public void setCallback(TimerCallback callback){
        this.callback = callback;
    }

    public interface TimerCallback{
        public void onTimer();
    }
}
