/*
 * Runnable that carries one buffering percentage and, when run on whatever thread it is posted to,
 * passes it to the owner's listener.
 */
package com.norvabex.sspsdk.component.player;

final class BufferingTask implements Runnable {
    final ThreadedMediaPlayer owner;

    final int percent;

    BufferingTask(ThreadedMediaPlayer threadedMediaPlayer, int percent) {
        this.owner = threadedMediaPlayer;

        this.percent = percent;
    }

    @Override
    public final void run() {
        owner.listener.onBufferingUpdate(percent);
    }
}
