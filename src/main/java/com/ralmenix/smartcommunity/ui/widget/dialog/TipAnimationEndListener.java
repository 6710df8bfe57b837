/*
 * Waits for the animation it is attached to on the tip layout to finish, then asks the layout to
 * schedule its hide. Start and repeat events are ignored.
 */
package com.ralmenix.smartcommunity.ui.widget.dialog;

import android.view.animation.Animation;

class TipAnimationEndListener implements Animation.AnimationListener {
    final TipRelativeLayout layout;

    TipAnimationEndListener(TipRelativeLayout tiprelativelayout)
    {
        layout = tiprelativelayout;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        layout.scheduleHide();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
