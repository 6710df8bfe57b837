/*
 * Posted to PlayerHolder's handler by RollAdControl. It releases the roll view, if any, and clears
 * the field, so changeNextAd then does nothing.
 */
package com.norvabex.sspsdk.ssp.ad;

/**
 * Roll player releaser.
 */
final class RollPlayerReleaser implements Runnable {
    final RollAdControl owner;

    RollPlayerReleaser(RollAdControl outer) {
        owner = outer;
    }

    @Override
    public final void run() {
        if (owner.rollView != null) {
            owner.rollView.release();
            owner.rollView = null;
        }
    }
}
