/*
 * A timer task with no state: its constructor ignores the timer it is given, and run does nothing.
 */
package com.fn.sdk.library;

import java.util.TimerTask;

public class EmptyIntervalTask extends TimerTask {
    public EmptyIntervalTask(IntervalTimer timer) {
    }

    @Override
    public void run() {

    }
}
