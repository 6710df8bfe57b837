/*
 * Runnable that tells the owner's listener that the player is prepared, when run.
 */
package com.norvabex.sspsdk.component.player;

final class PreparedTask implements Runnable {
    final ThreadedMediaPlayer owner;

    PreparedTask(ThreadedMediaPlayer threadedMediaPlayer) {
        this.owner = threadedMediaPlayer;
    }

    @Override
    public final void run() {
        owner.listener.onPrepared();
    }
}
