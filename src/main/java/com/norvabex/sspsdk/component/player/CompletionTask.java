/*
 * Runnable that reports playback completion to the owner's listener when run, so the callback can
 * be moved to another thread.
 */
package com.norvabex.sspsdk.component.player;

final class CompletionTask implements Runnable {
    final ThreadedMediaPlayer owner;

    CompletionTask(ThreadedMediaPlayer threadedMediaPlayer) {
        this.owner = threadedMediaPlayer;
    }

    @Override
    public final void run() {
        owner.listener.onCompletion();
    }
}
