/*
 * Runnable that gives the owner's media player a Surface. It reads owner.mediaPlayer only when it
 * runs, so it acts on whatever player the owner holds at that moment.
 */
package com.norvabex.sspsdk.component.player;

import android.view.Surface;

import com.norvabex.sspsdk.util.Logger;

/**
 * 在播放线程上设置视频输出 Surface，失败按错误 -1 上报
 */
final class SetSurfaceTask implements Runnable {
    final ThreadedMediaPlayer owner;
    final Surface surface;

    SetSurfaceTask(ThreadedMediaPlayer threadedMediaPlayer, Surface surface) {
        this.owner = threadedMediaPlayer;
        this.surface = surface;
    }

    @Override
    public final void run() {
        try {
            // A null player skips the call and reports no error.
            if (owner.mediaPlayer != null) {
                owner.mediaPlayer.setSurface(surface);
            }
        } catch (Exception e) {
            owner.onError(owner.mediaPlayer, -1, 0);
            Logger.error("ssp_player", "setSurface: ", e);
        }
    }
}
