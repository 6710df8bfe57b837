/*
 * Applies a stored four-value bounds array to the owner's drag image view when run.
 */
package com.ralmenix.smartcommunity.ui.widget;

class DragImageLayoutRunnable implements Runnable {

    final Integer[] bounds;
    final DragImageView.DragImageUpdater owner;

    DragImageLayoutRunnable(DragImageView.DragImageUpdater owner, Integer[] bounds) {
        this.owner = owner;
        this.bounds = bounds;
    }

    @Override
    public void run() {
        // Entries 0 to 3 are passed in order, and each must be non-null because every Integer is
        // unboxed to an int here.
        owner.dragImageView.setFrame(bounds[0], bounds[1], bounds[2], bounds[3]);
    }
}
