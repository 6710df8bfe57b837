/*
 * Runs the timer's upload callback when its delayed message arrives, then clears taskRunning so
 * that startUpload can schedule another run.
 */
package com.ralmenix.statisticalsdk.util;

import android.os.Handler;
import android.os.Message;

class TimerHandler extends Handler {
    final UploadStatisticalDataTimer timer;

    TimerHandler(UploadStatisticalDataTimer timer) {
        this.timer = timer;
    }

    @Override
    public void handleMessage(Message msg) {
        if (this.timer.callback!=null) timer.callback.onUpload();
        timer.taskRunning = false;
    }
}
