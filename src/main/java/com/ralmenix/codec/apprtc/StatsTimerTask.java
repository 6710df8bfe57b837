/*
 * On each timer tick, queues a TimerRunnable on the client's executor, so stats collection runs
 * off the timer thread.
 */
package com.ralmenix.codec.apprtc;

import java.util.TimerTask;

class StatsTimerTask extends TimerTask {
    final PeerConnectionClient client;

    StatsTimerTask(PeerConnectionClient client1) {
        client = client1;
    }

    @Override
    public void run() {
        client.executor.execute(new TimerRunnable(this));
    }
}
