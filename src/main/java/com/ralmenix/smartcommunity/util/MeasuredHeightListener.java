/*
 * A one-shot pre-draw listener that copies the header view's measured height into the owner's
 * endOffset and then unregisters itself.
 */
package com.ralmenix.smartcommunity.util;

import android.view.ViewTreeObserver;

class MeasuredHeightListener implements ViewTreeObserver.OnPreDrawListener {
    final ScrollAlphaUtil owner;
    final ViewTreeObserver observer;

    MeasuredHeightListener(ScrollAlphaUtil alphaUtil, ViewTreeObserver observer) {
        this.owner = alphaUtil;
        this.observer = observer;
    }

    @Override
    public boolean onPreDraw() {
        // The isAlive check is needed because removing a listener from a dead observer throws
        // IllegalStateException. Returning true lets the frame draw.
        if (this.observer.isAlive()) {
            this.observer.removeOnPreDrawListener(this);
            this.owner.endOffset = this.owner.headerView.getMeasuredHeight();
        }
        return true;
    }
}
