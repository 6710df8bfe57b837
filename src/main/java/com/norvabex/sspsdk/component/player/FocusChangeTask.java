/*
 * Runnable that calls refresh on the owning RollProgressView when run, so a refresh can be posted.
 */
package com.norvabex.sspsdk.component.player;

final class FocusChangeTask implements Runnable {
    final RollProgressView owner;

    FocusChangeTask(RollProgressView rollProgressView) {
        this.owner = rollProgressView;
    }

    @Override
    public final void run() {
        owner.refresh();
    }
}
