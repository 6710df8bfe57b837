/*
 * Finishes IconTabPopupWindow's slide-out: when the dismiss animation ends it calls
 * onPopupDismissed, which notifies the tab listener and really closes the window.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.view.animation.Animation;

class PopupAnimationEndListener implements Animation.AnimationListener {

    final IconTabPopupWindow popup;

    PopupAnimationEndListener(IconTabPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        popup.onPopupDismissed();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
