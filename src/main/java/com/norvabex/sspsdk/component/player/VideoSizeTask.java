/*
 * Runnable that carries a new video width and height from the player callback and passes them to
 * the owner's listener when run.
 */
package com.norvabex.sspsdk.component.player;

final class VideoSizeTask implements Runnable {
    final ThreadedMediaPlayer owner;

    final int width;
    final int height;

    VideoSizeTask(ThreadedMediaPlayer threadedMediaPlayer, int width, int height) {
        this.owner = threadedMediaPlayer;

        this.width = width;
        this.height = height;
    }

    @Override
    public final void run() {
        owner.listener.onVideoSizeChanged(width, height);
    }
}
