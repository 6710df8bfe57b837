/*
 * Runnable that carries one player info event and, when run, hands its what code to the owner's
 * listener onInfo.
 */
package com.norvabex.sspsdk.component.player;

final class InfoTask implements Runnable {
    final ThreadedMediaPlayer owner;

    final int what;
    final int extra;

    InfoTask(ThreadedMediaPlayer threadedMediaPlayer, int what, int extra) {
        this.owner = threadedMediaPlayer;

        this.what = what;
        this.extra = extra;
    }

    @Override
    public final void run() {
        owner.listener.onInfo(what);
    }
}
