/*
 * Timer task behind CallTimer. Each tick lowers the owner's remainingSeconds by one, and once it
 * drops below zero the task cancels the owner and then calls its finish listener, if any.
 */
package com.ralmenix.vdoor.util;

import java.util.TimerTask;

class CountdownTask extends TimerTask {

    final CallTimer owner;

    CountdownTask(CallTimer timer) {
        owner = timer;
    }

    @Override

    public void run() {
        owner.remainingSeconds--;
        VdoorLog.verbose(CallTimer.TAG, "当前计时：" + owner.remainingSeconds);
        if (owner.remainingSeconds < 0) {
            owner.cancel();
            if (owner.finishListener != null) {
                owner.finishListener.finish();
            }
        }
    }
}
