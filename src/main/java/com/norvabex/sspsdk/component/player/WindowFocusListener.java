/*
 * Forwards window focus changes to RollProgressView, calling onFocusGained when the window gains
 * focus and onFocusLost when it loses it.
 */
package com.norvabex.sspsdk.component.player;

import android.view.ViewTreeObserver;

final class WindowFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {
    final RollProgressView owner;

    WindowFocusListener(RollProgressView rollProgressView) {
        this.owner = rollProgressView;
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            RollProgressView.onFocusGained(owner);
        } else {
            RollProgressView.onFocusLost(owner);
        }
    }
}
