/*
 * Runnable holding a player error's what and extra codes, which it passes unchanged to the owner's
 * listener onError when run.
 */
package com.norvabex.sspsdk.component.player;

final class ErrorTask implements Runnable {
    final ThreadedMediaPlayer owner;
    final int what;
    final int extra;

    ErrorTask(ThreadedMediaPlayer threadedMediaPlayer, int what, int extra) {
        this.owner = threadedMediaPlayer;

        this.what = what;
        this.extra = extra;
    }

    @Override
    public final void run() {
        owner.listener.onError(what, extra);
    }
}
