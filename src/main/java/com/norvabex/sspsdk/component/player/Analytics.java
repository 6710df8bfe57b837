/*
 * Runnable that sets the owner's MediaPlayer data source to the given URL. Any exception becomes
 * an onError call with what -1 and extra 0, and is then logged.
 */
package com.norvabex.sspsdk.component.player;

import com.norvabex.sspsdk.util.Logger;

/**
 * 在播放线程上设置播放地址，失败按错误 -1 上报
 */
final class Analytics implements Runnable {
    final ThreadedMediaPlayer owner;
    final String url;

    Analytics(ThreadedMediaPlayer threadedMediaPlayer, String url) {
        this.owner = threadedMediaPlayer;
        this.url = url;
    }

    @Override
    public final void run() {
        try {
            // When mediaPlayer is null, the task does nothing and reports no error.
            if (owner.mediaPlayer != null) {
                owner.mediaPlayer.setDataSource(url);
            }
        } catch (Exception e) {
            owner.onError(owner.mediaPlayer, -1, 0);
            Logger.error("ssp_player", "setDataSource: ", e);
        }
    }
}
