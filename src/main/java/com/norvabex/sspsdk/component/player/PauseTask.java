/*
 * Runnable that pauses the owner's MediaPlayer only while it is playing, so a player that is not
 * playing is left alone. Exceptions are reported to onError as -1, 0 and logged.
 */
package com.norvabex.sspsdk.component.player;

import com.norvabex.sspsdk.util.Logger;

/**
 * 在播放线程上暂停播放，失败按错误 -1 上报
 */
final class PauseTask implements Runnable {
    final ThreadedMediaPlayer owner;

    PauseTask(ThreadedMediaPlayer threadedMediaPlayer) {
        this.owner = threadedMediaPlayer;
    }

    @Override
    public final void run() {
        try {
            if (owner.mediaPlayer != null) {
                if (owner.mediaPlayer.isPlaying()) {
                    owner.mediaPlayer.pause();
                }
            }
        } catch (Exception e) {
            owner.onError(owner.mediaPlayer, -1, 0);
            Logger.error("ssp_player", "pause: ", e);
        }
    }
}
