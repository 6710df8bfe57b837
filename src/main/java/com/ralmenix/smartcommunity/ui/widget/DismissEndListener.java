/*
 * Waits for a hide animation to end and then closes the given MenuPopup through dismissAndNotify,
 * which tells its listener, if any, before the window goes; the start and repeat callbacks do
 * nothing.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.view.animation.Animation;

class DismissEndListener implements Animation.AnimationListener {
    final MenuPopup popup;

    DismissEndListener(MenuPopup menuPopup) {
        this.popup = menuPopup;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        this.popup.dismissAndNotify();
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
    }
}
