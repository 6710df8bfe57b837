/*
 * Completes the tip's hide animation. When the animation set ends, it hides the layout and
 * notifies the layout's animationEndListener, if one is set.
 */
package com.ralmenix.smartcommunity.ui.widget.dialog;

import android.view.View;
import android.view.animation.Animation;

class TipHideAnimationListener implements Animation.AnimationListener {
    final TipHideRunnable owner;

    TipHideAnimationListener(TipHideRunnable tiphiderunnable) {
        owner = tiphiderunnable;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Gone, so the faded tip stops taking space and touches.
        owner.layout.setVisibility(View.GONE);
        // The callback is optional; without it the tip simply disappears.
        if(owner.layout.animationEndListener != null) {
            owner.layout.animationEndListener.onAnimationEnd();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
