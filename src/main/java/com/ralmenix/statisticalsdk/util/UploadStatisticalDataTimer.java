/*
 * Schedules one upload callback after a configurable delay, through one shared instance per
 * process. startUpload saves the callback, sets taskRunning and posts a delayed message through a
 * new TimerHandler. That handler calls onUpload and then clears taskRunning, so each startUpload
 * call produces a single run, and the next run needs another call.
 */
package com.ralmenix.statisticalsdk.util;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

/**
 * 定时触发任务类
 */
public class UploadStatisticalDataTimer extends Handler {
    private final String logTag = UploadStatisticalDataTimer.class.getSimpleName();
    // 暂未使用
    private final int retryLimit = 0;
    boolean taskRunning = false;
    private final Context context;
    private static UploadStatisticalDataTimer instance;
    private final long startDelayMs = 1 * 1000;
    private final long defaultIntervalMs = 3 * 1000 ;
    private long uploadIntervalMs = defaultIntervalMs;

    UploadCallback callback;
    public interface UploadCallback{
        void onUpload();
    }


    public UploadStatisticalDataTimer(Context context) {
        this.context = context;
    }

    private void setCallback(UploadCallback callback) {
        this.callback = callback;
    }

    /**
     * Synchronized so that simultaneous first calls create only one instance. A context passed on
     * any later call is ignored.
     */
    public static synchronized UploadStatisticalDataTimer getInstance(Context context) {
        if (null == instance) {
            instance = new UploadStatisticalDataTimer(context);
        }
        return instance;
    }

    /**
     * Takes seconds and stores milliseconds, so 5 becomes 5000. Zero or negative input is logged
     * and rejected, and the interval stays as it was (3000 ms by default).
     */
    public void setUploadInterval(long uploadInterval) {
        if (uploadInterval <= 0){
            Log.e(this.logTag, String.format("上传间隔设置时间错误 输入值=%d", uploadInterval));
            return;
        }
        uploadIntervalMs = uploadInterval * 1000;
        Log.e(this.logTag, String.format("上传间隔设置时间成功 输入值=%d", uploadIntervalMs));
    }

    public void startUpload(UploadCallback callback) {
        // While a run is pending, later calls are refused and the first callback is kept.
        if (taskRunning) {
            Log.e(this.logTag, "UploadStatisticalData task has been start!");
            return;
        }
        setCallback(callback);
        taskRunning = true;
        new TimerHandler(this).sendEmptyMessageDelayed(0, uploadIntervalMs);
    }

}
