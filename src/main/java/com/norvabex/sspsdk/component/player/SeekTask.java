/*
 * Seeks the MediaPlayer, if one exists, on the thread this task is posted to, and reports any
 * exception as error -1 through the owner.
 */
package com.norvabex.sspsdk.component.player;

import android.media.MediaPlayer;
import android.os.Build;

import com.norvabex.sspsdk.util.Logger;

final class SeekTask implements Runnable {
    final ThreadedMediaPlayer owner;
    final long position;

    SeekTask(ThreadedMediaPlayer threadedMediaPlayer, long position) {
        this.owner = threadedMediaPlayer;
        this.position = position;
    }

    @Override
    public final void run() {
        try {
            if (owner.mediaPlayer != null) {
                // From API 26, SEEK_CLOSEST seeks to the nearest frame; earlier API levels take an
                // int, so the long position is cast.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    owner.mediaPlayer.seekTo(position, MediaPlayer.SEEK_CLOSEST);
                } else {
                    owner.mediaPlayer.seekTo((int) position);
                }
            }
        } catch (Exception e) {
            owner.onError(owner.mediaPlayer, -1, 0);
            Logger.error("ssp_player", "start: ", e);
        }
    }
}
