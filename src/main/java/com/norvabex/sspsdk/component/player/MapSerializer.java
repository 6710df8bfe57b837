/*
 * Runnable that starts asynchronous preparation on the owner's MediaPlayer. An exception, such as
 * MediaPlayer's IllegalStateException in a wrong state, is reported to onError as -1, 0 and
 * logged.
 */
package com.norvabex.sspsdk.component.player;

import com.norvabex.sspsdk.util.Logger;

/**
 * 在播放线程上异步准备播放，失败按错误 -1 上报
 */
final class MapSerializer implements Runnable {
    final ThreadedMediaPlayer owner;

    MapSerializer(ThreadedMediaPlayer threadedMediaPlayer) {
        this.owner = threadedMediaPlayer;
    }

    @Override
    public final void run() {
        try {
            if (owner.mediaPlayer != null) {
                owner.mediaPlayer.prepareAsync();
            }
        } catch (Exception e) {
            owner.onError(owner.mediaPlayer, -1, 0);
            Logger.error("ssp_player", "prepare: ", e);
        }
    }
}
