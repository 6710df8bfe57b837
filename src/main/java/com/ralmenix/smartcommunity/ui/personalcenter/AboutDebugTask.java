/*
 * Runnable that writes a debug log line under AboutActivity's tag and then sets the activity's
 * debugArmed flag back to false.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import com.ralmenix.smartcommunity.util.DebugLog;

class AboutDebugTask implements Runnable {
    final AboutActivity activity;

    AboutDebugTask(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DebugLog.debug(AboutActivity.TAG, "debug 0");
        activity.debugArmed = false;
    }
}
