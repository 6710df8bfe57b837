/*
 * Detaches the surface, releases the MediaPlayer and quits the player thread, logging any failure.
 */
package com.norvabex.sspsdk.component.player;

import com.norvabex.sspsdk.util.Logger;

final class ReleaseTask implements Runnable {
    final ThreadedMediaPlayer owner;

    ReleaseTask(ThreadedMediaPlayer threadedMediaPlayer) {
        this.owner = threadedMediaPlayer;
    }

    @Override
    public final void run() {
        try {
            owner.mediaPlayer.setSurface(null);
            owner.mediaPlayer.release();
            owner.handlerThread.quit();
        } catch (Exception e) {
            Logger.error("ssp_player", "release: ", e);
        }

        // Cleared even if release threw, so tasks that check mediaPlayer for null skip it.
        owner.mediaPlayer = null;
    }
}
